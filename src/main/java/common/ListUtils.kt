/*
 * Maps an empty list to null so callers can handle the empty case with ?: or ?.let.
 */
package common

fun <T> List<T>.nullIfEmpty(): List<T>? {
    return if (this.isEmpty()) null else this
}
