package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.model.episode.Episode
import menu.ContentRepository
import wa.u_2

/**
 * Passes straight through to the repository for one season of one series.
 */
class GetSeasonEpisodesUseCase(private val repo: ContentRepository) {
    fun getSeasonEpisodes(seriesId: Int, seasonId: Int): u_2<List<Episode>> =
        repo
            .getSeasonEpisodesById(
                seriesId,
                seasonId
            )
}
