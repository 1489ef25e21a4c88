/*
 * Holds the fields for creating a payment transaction.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AgreementVersionPojo

/**
 * agreementIds defaults to an empty list and channelValue to null, so callers may leave both out.
 */
data class CreatePaymentTransactionBodyPojo(
    val boughtPrice: Int,
    val agreementIds: List<AgreementVersionPojo> = emptyList(),
    val channelValue: PaymentChannelValuePojo? = null,
    val promotionApply: Boolean,
    val externalUid: String
)
