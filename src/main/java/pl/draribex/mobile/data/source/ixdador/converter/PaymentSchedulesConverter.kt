/*
 * Converts one payment schedule pojo of an item into a PaymentSchedule, mapping agreement versions
 * through PaymentScheduleAgreementVersionConverter. An absent id or duration becomes 0, an absent
 * type empty and an absent active flag false, so every schedule can be built.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import model.PaymentSchedule
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.PaymentScheduleAgreementVersionConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.PaymentSchedulesPojo

/**
 * One way to pay for a product. The prices map (currency or channel to amount) keeps only its
 * amounts; rank and name are not sent by the service.
 */
object PaymentSchedulesConverter : Converter<PaymentSchedulesPojo, PaymentSchedule, Nothing> {
    /**
     * Prices keep the map's value order and lose their keys. For example, a map of two currencies
     * yields a list of two amounts with no record of which is which. Absent agreement versions or
     * prices give empty lists.
     */
    override fun pojoToDomain(pojoModel: PaymentSchedulesPojo): PaymentSchedule = PaymentSchedule(
        id = pojoModel.id ?: 0L,
        since = pojoModel.since,
        till = pojoModel.till,
        duration = pojoModel.duration ?: 0L,
        type = pojoModel.type.orEmpty(),
        active = pojoModel.active ?: false,
        rank = 0,
        agreementVersion = pojoModel.agreementVersions
            ?.let { PaymentScheduleAgreementVersionConverter.pojoListToDomainList(it) }
            .orEmpty(),
        name = null,
        prices = pojoModel.prices?.values?.toList().orEmpty()
    )
}
