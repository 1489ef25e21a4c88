/*
 * Context helpers: the first is always false for a non-Activity context, and the second resolves a
 * theme attribute, following references, and returns its raw data.
 */
package app.catalog.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue

fun Context.isActivityFinishedOrDestroyed(): Boolean {
    return this is Activity && (this.isDestroyed || this.isFinishing)
}

fun Context.resolveThemeAttribute(attrRes: Int): Int {
    val typedValue = TypedValue()
    this.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}
