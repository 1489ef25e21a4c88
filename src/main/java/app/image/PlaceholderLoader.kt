/*
 * Abstract base that stores a default placeholder string, "-" unless one is passed.
 */
package app.image

abstract class PlaceholderLoader(private val defaultPlaceholder: String = "-")
