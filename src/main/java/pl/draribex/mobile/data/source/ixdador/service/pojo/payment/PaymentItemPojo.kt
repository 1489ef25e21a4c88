/*
 * Immutable payment record with every field nullable; its product is a ProductPojo, while
 * PaymentPojo holds an IxdaDorItemPojo instead.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import time.Timestamp

data class PaymentItemPojo(
    val id: Int?,
    val createdAt: Timestamp?,
    val since: Timestamp?,
    val till: Timestamp?,
    val price: Int?,
    val channel: String?,
    val status: String?,
    val product: ProductPojo?,
    val active: Boolean?
)
