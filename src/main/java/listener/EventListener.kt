/*
 * A fun interface, so a lambda taking the TrackFormat list can be the listener.
 */
package listener

import mileren.TrackFormat

/** Hears the player's list of selectable tracks (qualities, audio, subtitles, speeds) each time it changes. */
fun interface EventListener {
    fun onMileRenChanged(formats: List<TrackFormat>)
}
