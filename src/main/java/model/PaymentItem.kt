/*
 * Immutable payment entry whose display name is built from its product and, for seasons, its
 * serial.
 */
package model

import app.catalog.Product
import time.Timestamp

data class PaymentItem(
        val active: Boolean,
        val channel: PaymentChannel,
        val createdAt: Timestamp?,
        val id: Int,
        val price: Int,
        val product: PaymentProduct,
        val since: Timestamp?,
        val status: PaymentStatus,
        val till: Timestamp?) {

/**
 * Joins the two titles with " | "; it throws when serial is null.
 */
private fun buildTitle() = "${product.title} | ${product.serial!!.title}"

    /**
     * This is computed on each access and, as a body property, is left out of equals, hashCode and
     * copy.
     */
    val displayName: String
    get() = when (product.type) {
        // A season with an empty title shows only the serial title; both branches need serial to
        // be non-null.
        Product.ProductType.SEASON -> if (product.title.isNotEmpty()) buildTitle() else product.serial!!.title
        else -> product.title
    }


}
