/*
 * Polls the player and reports its position and buffered position to a PositionCallback.
 */
package com.ixdador.player.lib.tracker

import com.google.android.exoplayer2.C
import java.util.concurrent.TimeUnit

class PositionTracker : PlayerTracker() {

    fun startPositionPolling(
        progressListener: PositionCallback,
        interval: Long,
        timeUnit: TimeUnit
    ) {
        startPolling(interval, timeUnit) { player ->
            val position = player?.position ?: C.TIME_UNSET
            val bufferedPosition = player?.bufferedPosition ?: C.TIME_UNSET
            progressListener.onPosition(position, bufferedPosition)
        }
    }
}
