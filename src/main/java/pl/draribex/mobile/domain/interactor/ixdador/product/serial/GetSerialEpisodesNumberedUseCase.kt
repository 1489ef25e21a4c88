/*
 * Loads a series' seasons, then fetches episodes for only one of them, and emits the seasons
 * paired with those episodes. The episode request starts only after the seasons Single succeeds.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.catalog2.Season
import app.model.episode.Episode
import io.reactivex.Single

class GetSerialEpisodesNumberedUseCase(
    private val serialSeasonsUseCase: GetSerialSeasonsUseCase,
    private val seasonEpisodesUseCase: GetSeasonEpisodesUseCase
) {
    operator fun invoke(seriesId: Int): Single<Pair<List<Season>, List<Episode>?>> =
        serialSeasonsUseCase(seriesId)
            .flatMap { seasons ->
                // Only the episodes of the lowest-numbered season are loaded
                val firstSeasonId = seasons.minByOrNull { it.number }?.id ?: 0
                // With an empty seasons list, both the id and the number fall back to 0, so season
                // id 0 is requested. For seasons numbered 3 and 1, both lookups pick the season
                // numbered 1, because they use the same selector.
                val firstSeasonNumber = seasons.minByOrNull { it.number }?.number ?: 0
                seasonEpisodesUseCase.getSeasonEpisodes(seriesId, firstSeasonId)
                    .map { episodes ->
                        for (episode in episodes) {
                            // Mutates the returned Episode objects in place, stamping the chosen
                            // season's number on every episode.
                            episode.seasonNumber = firstSeasonNumber
                        }
                        seasons to episodes
                    }
            }
}
