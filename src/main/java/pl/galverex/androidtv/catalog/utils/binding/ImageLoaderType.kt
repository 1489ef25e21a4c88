/*
 * Declaration order gives SHIMMER ordinal 0 and CIRCULAR ordinal 1.
 */
package pl.galverex.androidtv.catalog.utils.binding

/** What an image view shows while its image loads: a shimmer, or a circular progress placeholder. */
enum class ImageLoaderType {
    SHIMMER,
    CIRCULAR,
}
