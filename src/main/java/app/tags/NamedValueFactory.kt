/*
 * Two factory functions that each build a NamedValue directly from the given string, in the same
 * way.
 */
package app.tags

fun createFromName(name: String): NamedValue {
    return NamedValue(name)
}

fun createFromLabel(name: String): NamedValue {
    return NamedValue(name)
}
