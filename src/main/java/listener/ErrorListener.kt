/*
 * Being a fun interface, it can be given as a Kotlin lambda.
 */
package listener

import com.ixdador.player.lib.error.PlaybackError

/** Hears the player's playback errors, fatal or not. */
fun interface ErrorListener {
    fun onPlaybackError(error: PlaybackError)
}
