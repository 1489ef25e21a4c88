/*
 * Builds a minimal ProgrammeSummary from an item pojo, keeping only its id, type, title,
 * availability window, autoplay flag and duration.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.model.episode.ProgrammeSummary
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import common.maxZonedDateTime
import common.minZonedDateTime

class SpecialItemConverter : Converter<IxdaDorItemPojo, ProgrammeSummary, Nothing> {

    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): ProgrammeSummary {
        // The two positional nulls fill the constructor's fourth and fifth parameters. A missing
        // id becomes 0 here, whereas SerialConverter uses -123.
        return ProgrammeSummary(
            id = pojoModel.id ?: 0,
            type = pojoModel.type.toType(),
            title = pojoModel.title ?: "",
            null,
            null,
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,
            isAutoplay = pojoModel.isAutoplay,
            duration = pojoModel.duration
        )
    }
}
