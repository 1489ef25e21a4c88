/*
 * A fun interface, so any lambda taking a Boolean can serve.
 */
package listeners

/** Hears every change of the player's play-when-ready flag. */
fun interface PlayWhenReadyListener {
    fun onPlayWhenReadyChanged(playWhenReady: Boolean)
}
