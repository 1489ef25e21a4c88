/*
 * Attaches one AnalyticsTracker at a time to the player. It sends the player's non-fatal errors to
 * that tracker and detaches both listeners when a session stops or a new one starts.
 */
package com.ixdador.tracking.redgalaxyplayer.tracker

import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import listener.ErrorListener
import model.SessionConfig
import task.callbacks.SessionTracker

class PlaybackTracker(rgPlayer: IxdaDorPlayer) : SessionTracker {
    private val player: IxdaDorPlayer = rgPlayer
    /**
     * Kept as one instance so the same listener can be removed again.
     */
    private val errorListener = ErrorListener { onPlaybackError(it) }
    private var activeTracker: AnalyticsTracker? = null

    private fun onPlaybackError(playbackError: PlaybackError) {
        if (!playbackError.isFatal) {
            activeTracker?.reportError(playbackError.errorCode.number)
        }
    }

    override fun startSession(sessionConfig: SessionConfig, sessionEndCallback: () -> Unit) {
        // Detaches any earlier tracker first, so a player never feeds two sessions.
        stopSession()
        AnalyticsTracker(sessionConfig,
                         player.getExoPlayer(),
                         { sessionEndCallback() })
            .apply {
                player.addAnalyticsListener(this)
                activeTracker = this
            }
        player.addErrorListener(errorListener)
    }

    override fun stopSession() {
        player.removeErrorListener(errorListener)
        activeTracker?.let { player.removeAnalyticsListener(it) }
        activeTracker = null
    }
}
