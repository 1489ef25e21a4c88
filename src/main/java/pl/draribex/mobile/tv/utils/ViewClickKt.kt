/*
 * Installs a DebouncedClickListener that ignores repeat clicks within one second by default.
 */
package pl.draribex.mobile.tv.utils

import android.view.View

fun View.setDebouncedClickListener(
    debounceMillis: Long = 1000L,
    action: () -> Unit,
) {
    setOnClickListener(DebouncedClickListener(action, debounceMillis))
}
