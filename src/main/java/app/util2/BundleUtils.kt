package app.util2

import android.os.Bundle

/**
 * Stores the value's text without brackets, skipping null, empty and zero values.
 */
fun putIfNotEmpty(key: String, value: Any?, bundle: Bundle) {
    if (value == null) return
    val s = value.stripBrackets()
    // The zero check only matches an Int 0. For example, 0L is still stored. A list [a, b] is
    // stored as "a, b".
    if (s.isNotEmpty() && value != 0) bundle.putString(key, s)
}

fun Any.stripBrackets(): String =
    toString()
        .replace("[", "")
        .replace("]", "")
