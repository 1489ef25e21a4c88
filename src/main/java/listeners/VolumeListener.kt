/*
 * A fun interface; a lambda gets each new volume as a Float.
 */
package listeners

/** Hears the player's volume changes. */
fun interface VolumeListener {
    fun onVolumeChanged(volume: Float)
}
