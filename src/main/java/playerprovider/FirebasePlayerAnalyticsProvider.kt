/*
 * Each player callback becomes one addContentEvent call with its own fixed event type, a
 * DeviceContentItem built from the content item, and dimensions from buildVideoParams. The class
 * keeps no state besides the repository, so callbacks may come in any order or repeat, and each
 * one is reported on its own. Only onProgress passes a position, and only onPlayerError changes
 * the event before sending it.
 */
package playerprovider

import app.analytics4.AnalyticsEventType
import analyticslistener.PlayerStopListener
import app.playback.listener.PlayerBufferListener
import app.playback.listener.PlayerErrorListener
import app.playback.listener.PlayerPauseListener
import app.playback.listener.PlayerProgressListener
import app.playback.listener.PlayerStartListener
import app.playback.listener.PlayerTrackListener
import catalog.model.ContentItem
import device.AnalyticsEventDimensions
import device.DeviceContentItem
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository
import pl.draribex.mobile.fireAndForget

/**
 * Forwards player listener callbacks to the analytics repository as content events. Each call is
 * fire-and-forget: results are ignored and streamingSessionId is never read.
 */
class FirebasePlayerAnalyticsProvider(private val googleAnalytics: AnalyticsRepository) :
    PlayerTrackListener,
    PlayerProgressListener,
    PlayerStartListener,
    PlayerStopListener,
    PlayerBufferListener,
    PlayerErrorListener,
    PlayerPauseListener {
    /**
     * The only event that carries a playback position; every other callback leaves
     * contentCurrentTime empty.
     */
    override fun onProgress(position: Int, contentItem: ContentItem, streamingSessionId: String) {
        // The position arrives as an Int and is sent as text in the dimensions; the item's start
        // and end times go along as they do with every other event.
        googleAnalytics.addContentEvent(
            AnalyticsEventType.PROGRESS,
            buildPlayerEvent(contentItem),
            buildVideoParams(position = position, item = contentItem)
        ).fireAndForget()
    }

    /**
     * Reported as TRACK_CHANGED; the dimensions carry the item's times but no position.
     */
    override fun onTrackChanged(contentItem: ContentItem, streamingSessionId: String) {
        googleAnalytics.addContentEvent(
            AnalyticsEventType.TRACK_CHANGED,
            buildPlayerEvent(contentItem),
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    /**
     * STOP_PLAYING carries no position, so the point where playback stopped is not part of the
     * event.
     */
    override fun onStop(contentItem: ContentItem, streamingSessionId: String) {
        googleAnalytics.addContentEvent(
            AnalyticsEventType.STOP_PLAYING,
            buildPlayerEvent(contentItem),
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    /**
     * Each buffering callback sends its own BUFFERING event; repeated calls are not merged.
     */
    override fun onBuffering(contentItem: ContentItem, streamingSessionId: String) {
        googleAnalytics.addContentEvent(
            AnalyticsEventType.BUFFERING,
            buildPlayerEvent(contentItem),
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    /**
     * START_PLAYING goes out with the item's times and an empty current time.
     */
    override fun onStart(contentItem: ContentItem, streamingSessionId: String) {
        googleAnalytics.addContentEvent(
            AnalyticsEventType.START_PLAYING,
            buildPlayerEvent(contentItem),
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    override fun onPlayerError(contentItem: ContentItem, streamingSessionId: String) {
        // Unlike in the other callbacks, the event is held in a variable, because streamUrl must
        // be set before it is sent.
        val playerEvent = buildPlayerEvent(contentItem)
        // Every player error is reported under this fixed marker in streamUrl, whatever the actual
        // cause; it is set on a fresh DeviceContentItem, so other events are unaffected.
        playerEvent.streamUrl = "VIDEO_SESSION_EXPIRED"
        // The dimensions are the same as for any other event; only the item carries the error
        // marker.
        googleAnalytics.addContentEvent(
            AnalyticsEventType.PLAYER_ERROR,
            playerEvent,
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    /**
     * PAUSE_PLAYING, like stop, carries no position.
     */
    override fun onPause(contentItem: ContentItem, streamingSessionId: String) {
        googleAnalytics.addContentEvent(
            AnalyticsEventType.PAUSE_PLAYING,
            buildPlayerEvent(contentItem),
            buildVideoParams(item = contentItem)
        ).fireAndForget()
    }

    /**
     * contentId and contentProgramId are always empty strings. Missing start, end or position
     * become "" rather than null, e.g. position 4200 gives "4200", no position gives "".
     */
    private fun buildVideoParams(
        position: Int? = null,
        item: ContentItem
    ) = AnalyticsEventDimensions(
        contentId = "",
        contentImage = item.imageUrl,
        contentProgramId = "",
        contentStartTime = item.startTime?.toString() ?: "",
        contentEndTime = item.endTime?.toString() ?: "",
        contentCurrentTime = position?.toString() ?: ""
    )

    /**
     * A new DeviceContentItem is built per event, so mutating it for one event never leaks into
     * another.
     */
    private fun buildPlayerEvent(contentItem: ContentItem) =
        DeviceContentItem(
            id = contentItem.itemId,
            title = contentItem.title,
            type = contentItem.type,
            category = contentItem.category
        )
}
