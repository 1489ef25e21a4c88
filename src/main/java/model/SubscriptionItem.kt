/*
 * Describes one subscription to a payment product: its price, duration, status, cancel reason and
 * channel, plus its timestamps. It also derives a title to display from the product.
 */
package model

import app.catalog.Product.ProductType
import time.Timestamp

data class SubscriptionItem(
    val id: Int,
    val price: Int,
    val duration: Long,
    val product: PaymentProduct,
    val status: String,
    val cancelReason: String,
    val channel: String,
    val nextChargeAt: Timestamp?,
    val lastFailAttemptAt: Timestamp?,
    val createdAt: Timestamp?,
    val cancelledAt: Timestamp?
) {

    /**
     * Season products join their own title with the serial's title, and every other type shows the
     * product title alone. For example, "Season 2" with serial "Show" gives "Season 2 | Show".
     */
    val displayTitle: String
        get() {
            return when (product.type) {
                ProductType.SEASON -> {
                    if (product.title.isNotEmpty()) {
                        return formatProductTitle()
                    } else {
                        // An empty season title falls back to the serial title alone. Both
                        // branches need a non-null serial, or they throw NullPointerException.
                        return product.serial!!.title
                    }
                }

                else -> product.title
            }
        }

    private fun formatProductTitle(): String {
        return "${product.title} | ${product.serial!!.title}"
    }

    /**
     * Prints the product through its own toString.
     */
    override fun toString(): String {
        return "SubscriptionItem(id=$id, price=$price, duration=$duration, product=$product, status=$status, cancelReason=$cancelReason, channel=$channel, nextChargeAt=$nextChargeAt, lastFailAttemptAt=$lastFailAttemptAt, createdAt=$createdAt, cancelledAt=$cancelledAt)"
    }
}
