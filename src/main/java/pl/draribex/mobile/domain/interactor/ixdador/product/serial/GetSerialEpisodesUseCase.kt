/*
 * Loads all seasons of a series, then requests each season's episodes and stamps season.number
 * onto every episode. It emits the seasons paired with one flattened episode list, and it fails if
 * the seasons request or any episode request fails.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.catalog2.Season
import app.model.episode.Episode
import io.reactivex.Observable
import io.reactivex.Single

class GetSerialEpisodesUseCase(
    private val serialSeasonsUseCase: GetSerialSeasonsUseCase,
    private val seasonEpisodesUseCase: GetSeasonEpisodesUseCase
) {
    /**
     * flatMapSingle merges results as they arrive, so the flattened list follows the order in
     * which requests complete, not season order. An empty seasons list gives an empty episode
     * list.
     */
    operator fun invoke(seriesId: Int): Single<Pair<List<Season>, List<Episode>>> =
        serialSeasonsUseCase(seriesId = seriesId)
            .flatMap { seasons ->
                Observable.fromIterable(seasons)
                    .flatMapSingle { season ->
                        seasonEpisodesUseCase.getSeasonEpisodes(seriesId = seriesId, seasonId = season.id)
                            .map { episodes ->
                                episodes.onEach { episode ->
                                    episode.seasonNumber = season.number
                                }
                            }
                    }
                    .toList()
                    .map { episodesGroupedBySeason ->
                        seasons to episodesGroupedBySeason.flatten()
                    }
            }
}
