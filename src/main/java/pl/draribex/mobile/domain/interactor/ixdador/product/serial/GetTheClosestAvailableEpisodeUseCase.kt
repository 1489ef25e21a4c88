package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.catalog2.Season
import app.bookmark.Bookmark
import app.model.episode.Episode
import java.util.Comparator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import menu.BookmarkRepository
import menu.ContentRepository
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase

class GetTheClosestAvailableEpisodeUseCase(
    private val contentRepository: ContentRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val trackPaidProductsWithLoginStateUseCase: TrackPaidProductsWithLoginStateUseCase,
) {

    /**
     * The episode to go on with, in season and episode order: the most recently watched episode of
     * the serial, or the first one when none was watched. It is returned only when it can be played
     * now (paid, or not on demand and needing no login that is missing); otherwise null.
     */
    suspend fun getClosestEpisode(serialId: Int, seasons: List<Season>): Episode? {
        val episodes = seasons.sortedWith(SyncSerialProducts.SerialComparator()).flatMap { season ->
            contentRepository.getSeasonEpisodesById(serialId, season.id).await()
                .sortedWith(SyncSerialProducts.ProductComparatorA())
        }
        val lastWatched = bookmarkRepository.getBookmarks(Bookmark.BookmarkType.WATCHED).first()
            .filter { bookmark -> episodes.any { it.id == bookmark.item.id && it.type == bookmark.item.type } }
            .maxByOrNull { it.modifiedAt }
        val closest = episodes.firstOrNull { it.id == lastWatched?.item?.id } ?: episodes.firstOrNull() ?: return null
        val (isLoggedIn, paidProducts) = trackPaidProductsWithLoginStateUseCase.track().firstOrError().await()
        val isPaid = paidProducts.any { it.id == closest.id.toLong() }
        return closest.takeIf { isPaid || (!it.isOnDemand && (isLoggedIn || !it.loginRequired)) }
    }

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
