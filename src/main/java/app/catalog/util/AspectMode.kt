/*
 * Example: with WIDTH, a 16:9 image in a view 320 wide is requested at a height of 180.
 */
package app.catalog.util

/** Which side of the view sets the requested image size; the other follows the image's aspect. */
enum class AspectMode {
    WIDTH,
    HEIGHT,
}
