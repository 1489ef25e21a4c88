/*
 * Falls back to defaultText for null or empty strings; whitespace-only strings are kept.
 */
package pl.draribex.mobile.tv.utils

fun String?.orDefault(defaultText: String): String {
    return if (this.isNullOrEmpty()) {
        return defaultText
    } else {
        this
    }
}
