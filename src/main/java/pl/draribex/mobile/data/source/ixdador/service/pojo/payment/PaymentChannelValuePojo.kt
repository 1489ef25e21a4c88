/*
 * Pairs a PaymentChannel with a string value for that channel.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import model.PaymentChannel

data class PaymentChannelValuePojo(
    val paymentChannel: PaymentChannel,
    val value: String
)
