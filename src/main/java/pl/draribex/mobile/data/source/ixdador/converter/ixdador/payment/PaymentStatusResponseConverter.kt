/*
 * Turns a payment status response into its domain form and uses 0 when the id is missing.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.PaymentStatus
import model.PaymentStatusResponse

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentStatusResponsePojo

object PaymentStatusResponseConverter : Converter<PaymentStatusResponsePojo, PaymentStatusResponse, Nothing> {
    override fun pojoToDomain(pojoModel: PaymentStatusResponsePojo): PaymentStatusResponse {
        // A missing status reaches PaymentStatus.fromName as an empty string, so that lookup
        // decides the result for this case.
        return PaymentStatusResponse(
            id = pojoModel.id ?: 0,
            status = PaymentStatus.fromName(pojoModel.status.orEmpty())
        )
    }
}
