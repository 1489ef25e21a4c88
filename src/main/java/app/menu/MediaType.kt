/*
 * Only video for now; the enum's value, not its name, goes into request paths.
 */
package app.menu

/**
 * The media kind of a product's stream; value is the path segment of the player configuration and
 * playlist requests (products/{id}/{mediaType}/...).
 */
enum class MediaType(val value: String) {
    VIDEO("videos")
}
