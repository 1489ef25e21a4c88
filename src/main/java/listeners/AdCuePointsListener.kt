/*
 * A fun interface; the list may mix -1 with nonnegative second values.
 */
package listeners

/** Hears the ad groups' start seconds (-1 for a post-roll) when the timeline changes. */
fun interface AdCuePointsListener {
    fun onAdCuePointsChanged(cuePoints: List<Int>)
}
