/*
 * Builds the request body for BLIK agreements from a list of integer identifiers, wrapping each
 * one in its own pojo in input order, so an empty input yields an empty list.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.MakeBlikAgreementBodyPojo

object MakeBlikAgreementBodyConverter : Converter<List<MakeBlikAgreementBodyPojo>, List<Int>, Nothing> {
    override fun domainToPojo(model: List<Int>): List<MakeBlikAgreementBodyPojo> {
        val list = mutableListOf<MakeBlikAgreementBodyPojo>()
        model.forEach {
            list.add(MakeBlikAgreementBodyPojo(it))
        }
        return list
    }
}
