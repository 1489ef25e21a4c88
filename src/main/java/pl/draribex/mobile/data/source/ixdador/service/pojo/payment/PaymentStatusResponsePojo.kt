/*
 * Pairs a payment id with its status; both default to null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

data class PaymentStatusResponsePojo(
    val id: Int? = null,
    val status: String? = null
)
