/*
 * Moves a player's position forward or back by a millisecond amount, clamped to the media bounds.
 */
package com.ixdador.ui.view

import com.ixdador.player.lib.Player
import kotlin.math.max
import kotlin.math.min

class PlayerSeeker {
    private fun seekBy(forward: Boolean, player: Player, seekAmount: Int) {
        if (seekAmount == 0) return

        val direction = if (forward) 1 else -1
        // Keep the target position within [0, duration]
        player.apply {
            // With position 5000 and duration 8000, seeking forward 10000 lands at 8000, and
            // rewinding 10000 lands at 0.
            seekTo(max(0L, min(position!! + seekAmount.times(direction), duration!!)))
        }
    }

    fun rewind(player: Player, amountMs: Int) = seekBy(false, player, amountMs)


    fun fastForward(player: Player, amountMs: Int) = seekBy(true, player, amountMs)
}
