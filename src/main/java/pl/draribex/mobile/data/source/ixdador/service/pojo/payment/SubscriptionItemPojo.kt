/*
 * Holds one subscription as an immutable data class. Every property is nullable, so price, status
 * or any timestamp may be absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import time.Timestamp

data class SubscriptionItemPojo(
    val id: Int?,
    val price: Int?,
    val duration: Long?,
    val product: ProductPojo?,
    val status: String?,
    val cancelReason: String?,
    val channel: String?,
    val nextChargeAt: Timestamp?,
    val lastFailAttemptAt: Timestamp?,
    val createdAt: Timestamp?,
    val cancelledAt: Timestamp?
)
