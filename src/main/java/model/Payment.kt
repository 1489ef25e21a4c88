/*
 * Immutable payment record in which every field is nullable except status and product.
 */
package model

import time.Timestamp

/**
 * The channel stays a raw String here, while PaymentItem holds it as a PaymentChannel.
 */
data class Payment(val id: Long?,
                        val createdAt: Timestamp?,
                        val since: Timestamp?,
                        val till: Timestamp?,
                        val price: Int?,
                        val channel: String?,
                        val status: PaymentStatus,
                        val product: PaymentProduct,
                        val active: Boolean?
)
