/*
 * Each section only has to say whether it is empty, which it reports through isEmpty.
 */
package app.content

/**
 * A section of catalog content that the catalog screens map to rows.
 */
interface Section {
    fun isEmpty(): Boolean
}
