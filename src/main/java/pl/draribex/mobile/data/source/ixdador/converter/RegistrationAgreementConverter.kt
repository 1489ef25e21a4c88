package pl.draribex.mobile.data.source.ixdador.converter

import model.Agreement
import pl.draribex.mobile.data.source.ixdador.service.pojo.agreement.AgreementRegistrationPojo

/**
 * Maps the subscriber's agreement entries to the agreements they refer to; absent texts become
 * empty, an absent rank or id zero and an absent obligatory flag false.
 */
object RegistrationAgreementConverter : Converter<AgreementRegistrationPojo, Agreement, Nothing> {

    override fun pojoToDomain(pojoModel: AgreementRegistrationPojo): Agreement {
        val agreement = pojoModel.agreement
        return Agreement(
            id = agreement?.id ?: pojoModel.id ?: 0,
            name = agreement?.name.orEmpty(),
            obligatory = agreement?.obligatory ?: false,
            rank = agreement?.rank ?: 0,
            type = agreement?.type.orEmpty()
        )
    }
}
