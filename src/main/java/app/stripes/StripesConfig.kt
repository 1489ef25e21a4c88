/*
 * Holds stripe frame size, frame spacing, frame count and image URL.
 */
package app.stripes

/** Server-provided stripe layout. */
data class StripesConfig(val stripeHeight: Int, val stripeWidth: Int, val interval: Int, val count: Int, val url: String) {
    /**
     * getThumbnail reports an error while its config equals this.
     */
    companion object { val EMPTY = StripesConfig(0, 0, 0, 0, "") }
}
