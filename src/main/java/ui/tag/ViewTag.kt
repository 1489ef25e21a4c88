/*
 * Keeps pooling-container listeners for a view; release calls onRelease on them in reverse list
 * order.
 */
package ui.tag

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Per-view holder of pooling-container listeners, stored under the holder tag by ViewTagHelper;
 * release() tells each listener, newest first, that its view is released.
 */
class ViewTag {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun release() {
        // Walks by index from the end, so the last listener in the list is released first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
