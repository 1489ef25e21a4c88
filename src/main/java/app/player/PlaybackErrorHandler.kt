/*
 * Decides whether a playback error is retried and restarts the player when it is, keeping a retry
 * count and the kind of the previous error across calls.
 */
package app.player

import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import common.hasCauseOfType

/**
 * Retries playback when the error is caused by an IndexOutOfBoundsException
 * or a BehindLiveWindowException.
 */
class PlaybackErrorHandler {
    private var retryCount = 0
    private val maxRetries = 4
    private var lastErrorFatal: Boolean? = null

    /**
     * Example: four retriable errors in a row are retried and the fifth is not, until an error of
     * another kind sets lastErrorFatal; after that the count starts again at zero.
     */
    private fun canRetry() = retryCount < maxRetries || lastErrorFatal == true

    /**
     * @return true if the player was retried
     */
    fun handlePlaybackError(rootError: PlaybackError, player: IxdaDorPlayer?): Boolean {
        val shouldReRun =
            rootError.hasCauseOfType(IndexOutOfBoundsException::class) || rootError.hasCauseOfType(
                BehindLiveWindowException::class
            )
        var handled = false
        if (shouldReRun && canRetry()) {
            if (lastErrorFatal == true) {
                retryCount = 0
            }
            player?.let {
                val activePlayer = it.getInternalPlayer()
                activePlayer?.let { exo ->
                    exo.seekToDefaultPosition()
                    exo.prepare()
                }
            }
            // The count goes up and true is returned even when there is no player or internal
            // player.
            retryCount++
            handled = true
        }

        lastErrorFatal = !shouldReRun
        return handled
    }

}
