/*
 * Describes a live thumbnail stripe and derives per-thumb timing and total stripe height.
 */
package pl.draribex.mobile.domain.model.player

data class LiveStripeConfig(
    val stripeUrl: String,
    val singleThumbUrl: String,
    val thumbWidth: Int,
    val thumbHeight: Int,
    val numThumbsInStripe: Int,
    val stripeIntervalMs: Long,
) {
    /**
     * Integer division: 10000 ms over 4 thumbs gives 2500 ms, and zero thumbs throws
     * ArithmeticException.
     */
    val thumbIntervalMs: Long = stripeIntervalMs / numThumbsInStripe
    val stripeHeight: Int = thumbHeight * numThumbsInStripe
}
