/*
 * Wraps a click action so that clicks arriving within debounceMillis of the last accepted click
 * are dropped, timed on the elapsed-realtime clock.
 */
package pl.draribex.mobile.tv.utils

import android.os.SystemClock
import android.view.View

/* Listener which ignores calls made before debounce time passes */
class DebouncedClickListener(
    private val action: () -> Unit,
    private val debounceMillis: Long,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceMillis) {
            return
        }
        // Only accepted clicks reset the window.
        lastClickTime = SystemClock.elapsedRealtime()
        action()
    }
}
