/*
 * Extracts the transaction reference from a BLIK payment response. A missing id is not defaulted
 * but aborts conversion with an exception, so callers must be ready to handle it.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.TransactionReference
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.MakeBlikPaymentResponsePojo

object MakeBlikPaymentResponseConverter :
    Converter<MakeBlikPaymentResponsePojo, TransactionReference, Nothing> {
    override fun pojoToDomain(pojoModel: MakeBlikPaymentResponsePojo): TransactionReference {
        return TransactionReference(
            if (pojoModel.id == null) {
                throw Exception("The transaction identifier is unknown")
            } else {
                pojoModel.id
            }
        )
    }
}
