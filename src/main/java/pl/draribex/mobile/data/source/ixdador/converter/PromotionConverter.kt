/*
 * Converts the promotion pojo into a Promotion whose name, description and bounds are never null.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.Promotion
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.service.pojo.PromotionPojo

/**
 * The active promotion; an open start or end widens it to the earliest or latest date.
 */
object PromotionConverter : Converter<PromotionPojo, Promotion, Nothing> {
    /**
     * With both dates absent, the promotion spans minZonedDateTime to maxZonedDateTime and so
     * covers any moment between those two bounds.
     */
    override fun pojoToDomain(pojoModel: PromotionPojo): Promotion = Promotion(
        name = pojoModel.name.orEmpty(),
        description = pojoModel.description.orEmpty(),
        since = pojoModel.since ?: minZonedDateTime,
        till = pojoModel.till ?: maxZonedDateTime
    )
}
