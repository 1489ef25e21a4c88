/*
 * Tracks whether live playback lags the live edge and calls a callback whenever state is assigned.
 * start() sets CURRENT and polls the player's position once a second through a ProgressTracker,
 * with each tick recomputing the state. goLive() seeks to the default position only when the live
 * offset exceeds the threshold. stop() detaches the tracker and resets any non-null state to
 * CURRENT.
 */
package com.ixdador.ui.view

import com.google.android.exoplayer2.C
import com.ixdador.player.lib.PlaybackPosition
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.tracker.ProgressTracker
import java.util.concurrent.TimeUnit

class LiveDelayMonitor(
    private var player: IxdaDorPlayer,
    var delayThresholdMs: Long = 15000,
    private val onLivePlaybackStateChangedCallback: () -> Unit,
) {
    /**
     * The setter fires the callback on every assignment, even an unchanged value, so
     * onPositionTick skips equal states.
     */
    var state: DelayState? = null
        set(value) {
            field = value
            onLivePlaybackStateChangedCallback()
        }
    private var progressTracker: ProgressTracker? = null
    enum class DelayState {
        CURRENT, DELAYED
    }
    // Playback counts as delayed once it lags the live edge by more than the threshold
    private fun onPositionTick(position: PlaybackPosition) {
        val (_, startTimeMs, liveStartMs, _) = position
        if (startTimeMs <= 0) return
        // With the default 15000 ms threshold and liveStartMs 100000, the threshold is 85000, so
        // startTimeMs 84000 gives DELAYED and 90000 gives CURRENT.
        val threshold = liveStartMs - delayThresholdMs
        val newState = if (startTimeMs < threshold) DelayState.DELAYED else DelayState.CURRENT
        if (newState == state) return
        state = newState
    }

    fun goLive() {
        if(liveOffsetMs > delayThresholdMs) {
            player.seekToDefaultPosition()
            state = DelayState.CURRENT
            if (!player.isPlaying!!) {
                player.play()
            }
        }
    }

    private val liveOffsetMs: Long
        get() {
            // With no ExoPlayer or a TIME_UNSET offset the offset reads as 0, so goLive does
            // nothing.
            val offset = player.getExoPlayer()?.currentLiveOffset ?: 0L
            return if(offset == C.TIME_UNSET) 0 else offset
        }

    fun start() {
        state = DelayState.CURRENT

        progressTracker = ProgressTracker().apply {
            player = this@LiveDelayMonitor.player
            startProgressPolling(
                progressListener = ::onPositionTick,
                interval = 1,
                timeUnit = TimeUnit.SECONDS
            )
        }
    }

    fun stop() {
        progressTracker?.detach()
        progressTracker = null
        if (state != null)
            state = DelayState.CURRENT
    }

    companion object

}
