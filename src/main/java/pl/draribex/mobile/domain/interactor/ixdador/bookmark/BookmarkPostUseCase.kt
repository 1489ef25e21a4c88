/*
 * Saves the user's WATCHED position for a product. Trailer and live playback are skipped with a
 * warning. Unusual product types are only logged and still processed. The sign-in check is awaited
 * before the bookmark data is built, and only signed-in users get a repository post.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import app.bookmark.BookmarkData
import app.catalog.Product
import common.toPlaybackItem
import app.model.episode.Episode
import kotlinx.coroutines.rx2.await
import menu.BookmarkRepository
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.model.player.PlaybackType

class BookmarkPostUseCase(
    private val signInStatusUseCase: TokenChecker,
    private val repo: BookmarkRepository,
    private val logger: Logger
) {

    /**
     * Integer math, strictly above 95 percent: duration 3600 gives a threshold of 3420, so
     * position 3421 counts and 3420 does not; with duration 0 any positive position counts.
     */
    private fun isWatchedEnough(currentPosition: Int, duration: Int) = currentPosition > duration * 95 / 100

    private fun createBookmark(id: Int) = BookmarkData(
        id = id,
        playTime = 1
    )

    suspend fun saveBookmark(product: Product, videoType: PlaybackType, currentPosition: Int) {
        if (videoType == PlaybackType.TRAILER || videoType == PlaybackType.LIVE) {
            logger.logWarning(
                LOG_TAG,
                "Bookmark post request was ignored because video type is $videoType"
            )
            return
        }

        // Only logs; no product type is rejected at this step.
        when (product.type) {
            Product.ProductType.VOD,
            Product.ProductType.EPISODE,
            Product.ProductType.OTT_PROGRAMME -> Unit
            else -> logger.logVerbose(
                LOG_TAG,
                "Trying to send bookmark for type ${product.type} which may not be supported"
            )
        }
        // Suspends until the Rx source from checkToken emits; an error there is thrown out of
        // saveBookmark, and nothing is posted.
        val loggedUser = signInStatusUseCase.checkToken().await()

        val bookmarkData = when (product) {
            is Episode -> {
                val nextEpisodeId = product.nextEpisodeId
                // Checked against the episode's duration. When watched enough and a next episode
                // exists, the bookmark moves to that episode at play time 1.
                if (isWatchedEnough(currentPosition, product.duration) && nextEpisodeId != null) {
                    createBookmark(nextEpisodeId)
                } else {
                    // Otherwise the current episode keeps the current position, which covers
                    // episodes without a next episode.
                    product.toPlaybackItem(currentPosition)
                }
            }
            else -> product.toPlaybackItem(currentPosition)
        }

        // Signed-out users get only a log line; the bookmark data built above is discarded.
        if (!loggedUser) {
            logger.logWarning(LOG_TAG, "not logged in user - creating a bookmark")
        } else {
            repo.postBookmark(Bookmark.BookmarkType.WATCHED, bookmarkData)
        }
    }

    companion object {
        private val LOG_TAG = BookmarkPostUseCase::class.java.simpleName
    }
}
