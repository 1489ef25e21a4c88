/*
 * NONE turns the preview video off; TRAILER and MAIN_VIDEO choose which video plays.
 */
package app.catalog.models

/**
 * Which video a catalog item's preview plays, if any.
 */
enum class PreviewType {
    NONE,
    TRAILER,
    MAIN_VIDEO
}
