/*
 * Maps an agreement version from the service response to its domain form, giving each missing
 * scalar field a neutral default and handing the nested agreement to
 * PaymentScheduleAgreementConverter.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment

import model.AgreementVersion

import common.minZonedDateTime

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AgreementVersionPojo

object PaymentScheduleAgreementVersionConverter : Converter<AgreementVersionPojo, AgreementVersion, Nothing> {
    override fun pojoToDomain(pojoModel: AgreementVersionPojo): AgreementVersion {
        // A missing since date falls back to minZonedDateTime and a missing value to false, so the
        // domain object gets a non-null value in every one of these fields.
        return AgreementVersion(
            id = pojoModel.id ?: 0,
            content = pojoModel.content.orEmpty(),
            value = pojoModel.value ?: false,
            description = pojoModel.description.orEmpty(),
            since = pojoModel.since ?: minZonedDateTime,
            agreement = PaymentScheduleAgreementConverter.pojoToDomain(pojoModel.agreement)
        )
    }
}
