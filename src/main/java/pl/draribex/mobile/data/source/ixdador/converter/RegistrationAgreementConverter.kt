/*
 * Builds an Agreement from one registration entry, which may embed the agreement it answers.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.agreement.Agreement
import app.agreement.AgreementType
import pl.draribex.mobile.data.source.ixdador.service.pojo.agreement.AgreementRegistrationPojo

/**
 * Maps the subscriber's agreement entries to the agreements they refer to, with the entry's text
 * and consent value; absent texts become empty, an absent id zero and absent flags false.
 */
object RegistrationAgreementConverter : Converter<AgreementRegistrationPojo, Agreement, Nothing> {

    /**
     * The id comes from the embedded agreement first, then from the entry, then 0. The content
     * comes from the entry first, then from the agreement. Obligatory and type come only from the
     * agreement, and the consent flag only from the entry value, so an entry without an embedded
     * agreement is never obligatory.
     */
    override fun pojoToDomain(pojoModel: AgreementRegistrationPojo): Agreement {
        val agreement = pojoModel.agreement
        return Agreement(
            id = agreement?.id ?: pojoModel.id ?: 0,
            content = pojoModel.content ?: agreement?.content.orEmpty(),
            obligatory = agreement?.obligatory ?: false,
            check = pojoModel.value ?: false,
            agreementType = AgreementType.fromName(agreement?.type.orEmpty())
        )
    }
}
