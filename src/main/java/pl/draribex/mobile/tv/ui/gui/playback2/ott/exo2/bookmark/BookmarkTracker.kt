/*
 * Saves the playback position as a bookmark whenever ExoPlayer reports that playback stopped,
 * reading the stored bookmark first and skipping the write when it already holds the same second.
 * Reads and writes run on a background coroutine scope, so onIsPlayingChanged returns immediately.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott.exo2.bookmark

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import com.google.android.exoplayer2.analytics.AnalyticsListener
import app.model.episode.MediaItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkPostUseCase
import pl.draribex.mobile.domain.model.player.PlaybackType
import app.catalog.Product

/**
 * Writes bookmarks at every pause event
 *
 * Does not update bookmarks if they are the same
 */
class BookmarkTracker(
    private val playbackableItem: MediaItem,
    private val videoType: PlaybackType,
) : KoinComponent, AnalyticsListener {

    private val bookmarkWriter: BookmarkPostUseCase by inject()
    private val bookmarkReader: BookmarkFlowProvider by inject()

    /**
     * Live and trailer playback never produce bookmarks; updateBookmark returns before launching
     * anything for them.
     */
    private val bookmarkable = videoType != PlaybackType.LIVE && videoType != PlaybackType.TRAILER

    /**
     * SupervisorJob keeps one failed save, such as a throwing cast, from cancelling later launches
     * in the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Integer division truncates, so 12_999 ms becomes 12 seconds.
     */
    private fun AnalyticsListener.EventTime.toPositionSeconds() =
        (currentPlaybackPositionMs / 1000).toInt()

    /**
     * Any transition to not playing, not only a user pause, triggers a save attempt.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        if (!isPlaying) {
            updateBookmark(eventTime.toPositionSeconds())
        }
    }

    private fun updateBookmark(playbackPositionSec: Int) {
        if (!bookmarkable) {
            return
        }

        scope.launch {
            // first() takes only the current bookmark value instead of collecting further updates.
            val previous = bookmarkReader.getBookmarkFlow(
                id = playbackableItem.id,
                videoType = videoType
            ).first()

            /*
             * Don't update bookmarks values if they are the same
             */
            if (previous == playbackPositionSec) {
                return@launch
            }

            Logger.debug("updateBookmark ${playbackPositionSec}s (previous: ${previous}s)")
            // Assumes the item is a Product; any other MediaItem makes this cast throw
            // inside the coroutine.
            bookmarkWriter.saveBookmark(playbackableItem as Product, videoType, playbackPositionSec)
        }
    }
}
