/*
 * A fun interface; each call hands the listener a PlaybackTracker.
 */
package listeners

import com.ixdador.player.lib.tracker.PlaybackTracker

/** Hears when the first frame of a newly started or resumed item is rendered. */
fun interface RenderListener {
    fun onRenderedFirstFrame(tracker: PlaybackTracker)
}
