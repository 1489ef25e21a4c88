package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.catalog2.Season
import app.model.episode.Episode
import java.util.Comparator
import menu.BookmarkRepository
import menu.ContentRepository
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase

class GetTheClosestAvailableEpisodeUseCase(
    private val contentRepository: ContentRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val trackPaidProductsWithLoginStateUseCase: TrackPaidProductsWithLoginStateUseCase,
) {

    class SyncSerialProducts {

        /**
         * Orders seasons by ascending number using compareValues, so a null number sorts before
         * any non-null one.
         */
        class SerialComparator : Comparator<Season> {
            override fun compare(o1: Season, o2: Season): Int {
                return compareValues(o1.number, o2.number)
            }

        }

        /**
         * Orders episodes by ascending episodeNumber; a null number sorts first.
         */
        class ProductComparatorA : Comparator<Episode> {
            override fun compare(o1: Episode, o2: Episode): Int {
                return compareValues(o1.episodeNumber, o2.episodeNumber)
            }
        }

        /**
         * Compares exactly as ProductComparatorA does.
         */
        class ProductComparatorB : Comparator<Episode> {
            override fun compare(o1: Episode, o2: Episode): Int {
                return compareValues(o1.episodeNumber, o2.episodeNumber)
            }
        }
    }
}
