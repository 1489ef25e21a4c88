package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import content.Season2
import app.model.episode.Episode
import wa.o_2
import wa.u_2

/**
 * Loads all seasons of a series, then every season's episodes, and returns the seasons with one
 * flat episode list.
 */
class GetSerialEpisodesUseCase(
    private val serialSeasonsUseCase: GetSerialSeasonsUseCase,
    private val seasonEpisodesUseCase: GetSeasonEpisodesUseCase
) {
    /**
     * Episodes are assumed to lack season numbers, so each is stamped in place with its parent
     * season's number before flattening.
     */
    operator fun invoke(seriesId: Int): u_2<Pair<List<Season2>, List<Episode>>> =
        serialSeasonsUseCase(seriesId = seriesId)
            .t { seasons ->
                o_2.a0(seasons)
                    .X { season ->
                        seasonEpisodesUseCase.getSeasonEpisodes(seriesId = seriesId, seasonId = season.id)
                            .A { episodes ->
                                episodes.onEach { episode ->
                                    episode.seasonNumber = season.number
                                }
                            }
                    }
                    .z0()
                    .A { episodesGroupedBySeason ->
                        seasons to episodesGroupedBySeason.flatten()
                    }
            }
}
