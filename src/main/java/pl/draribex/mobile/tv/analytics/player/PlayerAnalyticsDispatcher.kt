/*
 * Fans out each player event to the analytics providers that handle it. Providers arrive as a list
 * of any objects. Each event method picks the providers that implement the matching listener
 * interface and calls them in list order, passing the same content item and streaming session id.
 * A provider that implements several listener interfaces receives every matching event, and one
 * that implements none is never called.
 */
package pl.draribex.mobile.tv.analytics.player

import app.playback.listener.PlayerBufferListener
import app.playback.listener.PlayerCompleteListener
import app.playback.listener.PlayerErrorListener
import app.playback.listener.PlayerPauseListener
import app.playback.listener.PlayerProgressListener
import app.playback.listener.PlayerResumeListener
import app.playback.listener.PlayerSeekListener
import app.playback.listener.PlayerStartListener
import analyticslistener.PlayerStopListener
import app.playback.listener.PlayerTrackListener
import catalog.model.ContentItem

/**
 * The list is filtered again on every event, and an empty list makes every method do nothing. If
 * one listener throws an exception, the listeners after it in the list are not called for that
 * event.
 */
class PlayerAnalyticsDispatcher(
    private val providers: List<Any>
) : PlayerEventListener {
    override fun onStart(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerStartListener>().forEach {
            it.onStart(playerVideoMetaData, streamingSessionId)
        }
    }

    override fun onPause(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerPauseListener>().forEach {
            it.onPause(playerVideoMetaData, streamingSessionId)
        }
    }

    override fun onResume(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerResumeListener>().forEach {
            it.onResume(playerVideoMetaData, streamingSessionId)
        }
    }

    override fun onStop(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerStopListener>().forEach {
            it.onStop(playerVideoMetaData, streamingSessionId)
        }
    }

    /**
     * Progress is passed through unchanged; no step or range check is done here.
     */
    override fun onProgress(progress: Int, playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerProgressListener>().forEach {
            it.onProgress(progress, playerVideoMetaData, streamingSessionId)

        }
    }

    override fun onSeek(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerSeekListener>().forEach {
            it.onSeek(playerVideoMetaData, streamingSessionId)

        }
    }

    override fun onBuffering(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerBufferListener>().forEach {
            it.onBuffering(playerVideoMetaData, streamingSessionId)
        }
    }

    /**
     * Quality changes reach listeners through the track listener's onTrackChanged, not through a
     * method of the same name.
     */
    override fun onQualityChange(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerTrackListener>().forEach { listener ->
            listener.onTrackChanged(playerVideoMetaData, streamingSessionId)
        }
    }

    /**
     * Errors are forwarded to onPlayerError with only the content item and session id, and no
     * error detail.
     */
    override fun onError(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerErrorListener>().forEach { listener ->
            listener.onPlayerError(playerVideoMetaData, streamingSessionId)
        }
    }

    override fun onComplete(playerVideoMetaData: ContentItem, streamingSessionId: String) {
        providers.filterIsInstance<PlayerCompleteListener>().forEach { listener ->
            listener.onComplete(playerVideoMetaData, streamingSessionId)
        }
    }
}
