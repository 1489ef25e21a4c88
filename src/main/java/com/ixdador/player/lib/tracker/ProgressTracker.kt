/*
 * Polls the player and passes its subtitleType to a ProgressCallback, skipping any pass where the
 * player or that value is null.
 */
package com.ixdador.player.lib.tracker

import java.util.concurrent.TimeUnit

class ProgressTracker : PlayerTracker() {

    fun startProgressPolling(
        progressListener: ProgressCallback,
        interval: Long,
        timeUnit: TimeUnit
    ) {
        startPolling(interval, timeUnit) { player ->
            player?.subtitleType?.let { progressListener.onProgress(it) }
        }
    }
}
