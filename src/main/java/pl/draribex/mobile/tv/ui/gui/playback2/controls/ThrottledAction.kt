/*
 * Runs the action on every call when time is zero or less, and otherwise only when more than time
 * milliseconds have passed since it last ran.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

class ThrottledAction(
    private val time: Long
) {
    private val throtting = time > 0

    private var lastActionTime = 0L

    fun runThrottled(seekAction: () -> Unit) {
        if (!throtting) {
            seekAction()
        } else {
            if (System.currentTimeMillis() - time > lastActionTime) {
                seekAction()
                lastActionTime = System.currentTimeMillis()
            }
        }
    }

}
