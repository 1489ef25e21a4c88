/*
 * Holds a product offer's window, terms, agreement versions and prices; every field but prices is
 * private, so outside code can read only prices.
 */
package content

import time.Timestamp

class ProductOffer(
    private val id: Long,
    private val since: Timestamp?,
    private val till: Timestamp?,
    private val productId: Long,
    private val type: String,
    private val obligatory: Boolean,
    private val rank: Int,
    private val agreementVersion: List<AgreementVersion>,
    private val description: String?,
    val prices: List<Any>
)
