/*
 * As a fun interface, a Kotlin lambda can serve as the listener.
 */
package app.playback.listener

import com.ixdador.player.lib.Player

/**
 * Hears the player's state transitions (idle, buffering, playing, paused, ended).
 */
fun interface PlayerStateListener {
    fun onStateChanged(state: Player.PlayerState)
}
