/*
 * Converts a possibly null agreement pojo into an Agreement that always exists. With a null pojo
 * or null fields, id and rank become 0, name and type become empty strings, and obligatory becomes
 * false.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.Agreement
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AgreementPojo

object PaymentScheduleAgreementConverter : Converter<AgreementPojo?, Agreement, Nothing> {
    override fun pojoToDomain(pojoModel: AgreementPojo?): Agreement {
        return Agreement(
            id = pojoModel?.id ?: 0,
            name = pojoModel?.name ?: "",
            obligatory = pojoModel?.obligatory ?: false,
            rank = pojoModel?.rank ?: 0,
            type = pojoModel?.type ?: ""
        )
    }
}
