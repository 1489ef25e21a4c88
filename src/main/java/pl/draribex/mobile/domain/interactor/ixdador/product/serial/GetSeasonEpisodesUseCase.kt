/*
 * Passes a series id and a season id straight to ContentRepository.getSeasonEpisodesById and
 * returns that season's episodes as a Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.model.episode.Episode
import menu.ContentRepository
import io.reactivex.Single

class GetSeasonEpisodesUseCase(private val repo: ContentRepository) {
    fun getSeasonEpisodes(seriesId: Int, seasonId: Int): Single<List<Episode>> =
        repo
            .getSeasonEpisodesById(
                seriesId,
                seasonId
            )
}
