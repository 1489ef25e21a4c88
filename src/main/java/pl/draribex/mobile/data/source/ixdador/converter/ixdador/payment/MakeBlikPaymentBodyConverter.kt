/*
 * Copies a MakeBlikPaymentDomain into the request body pojo for a BLIK payment, passing the
 * authorization mode, products and offer id positionally without any change.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.MakeBlikPaymentDomain
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.MakeBlikPaymentBodyPojo

object MakeBlikPaymentBodyConverter : Converter<MakeBlikPaymentBodyPojo, MakeBlikPaymentDomain, Nothing> {
    override fun domainToPojo(model: MakeBlikPaymentDomain): MakeBlikPaymentBodyPojo {
        return MakeBlikPaymentBodyPojo(
            model.availableAuthorizationMode,
            model.products,
            model.offerId
        )
    }
}
