/*
 * Runs a repeating callback against the attached player on the main dispatcher until the tracker
 * is detached or cancelled; subclasses set player and then call startPolling.
 */
package com.ixdador.player.lib.tracker

import com.ixdador.player.lib.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

abstract class PlayerTracker {

    @Volatile
    var player: Player? = null

    private var job: CoroutineScope? = null

    /**
     * Clearing player also ends the loop, which checks it on each pass.
     */
    fun detach() {
        cancelJob()
        player = null
    }

    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Does nothing if player is null at call time. Each pass calls back and then waits the
     * interval converted to milliseconds, so an interval of 2 SECONDS waits 2000 ms.
     */
    protected fun startPolling(interval: Long, timeUnit: TimeUnit, callback: (Player?) -> Unit) {
        player?.let {
            job = CoroutineScope(Dispatchers.Main).apply {
                launch {
                    while (player != null && isActive) {
                        ensureActive()
                        callback(player)
                        delay(timeUnit.toMillis(interval))
                    }
                }
            }
        }
    }
}
