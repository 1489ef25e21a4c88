/*
 * Immutable product description attached to payments, with media attributes, an optional
 * since/till window and an optional parent serial.
 */
package model

import app.catalog.Product
import time.Timestamp

/**
 * serial is nullable, yet PaymentItem.displayName dereferences it with !! for SEASON products.
 */
data class PaymentProduct(
        val id: Int,
        val active: Boolean,
        val duration: Int,
        val hd: Boolean,
        val lead: String,
        val rating: Int,
        val ratingEmbedded: Boolean,
        val since: Timestamp?,
        val slug: String,
        val till: Timestamp?,
        val title: String,
        val type: Product.ProductType,
        val uhd: Boolean,
        val year: Int,
        val coverImageUri: String,
        val serial: SerialProduct?
)
