/*
 * Builds a domain Season from a service item record in a single pass. It substitutes defaults for
 * a missing id, title, dates, flags and numbers, and uses the shared image helpers for artwork.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import common.FallbackValues
import common.maxZonedDateTime
import common.minZonedDateTime
import app.catalog2.Season
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.PaymentSchedulesConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

object SeasonConverter : Converter<IxdaDorItemPojo, Season, Nothing> {
    /**
     * A missing id becomes -1, and missing since or till become minZonedDateTime or
     * maxZonedDateTime, so an absent bound spans the widest range those values allow.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Season {
        // The season number comes from the nested season first, then episodeOrSeasonNumber, then
        // 0. For example, a null season with episodeOrSeasonNumber 3 gives 3. The 16:9 image
        // prefers artworks, while the 3:4 image prefers images.
        return Season(
            id = pojoModel.id ?: -1,
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,
            null,
            payableSince = pojoModel.payableSince,
            payableTill = pojoModel.payableTill,
            paymentSchedules = pojoModel.paymentSchedules?.map { PaymentSchedulesConverter.pojoToDomain(it) }
                ?: listOf(),
            loginRequired = pojoModel.loginRequired ?: false,
            number = FallbackValues.firstOrDefault(
                pojoModel.season?.seasonNumber,
                pojoModel.episodeOrSeasonNumber,
                default = 0
            ),
            displayNumber = pojoModel.seasonDisplayNumber ?: "",
            image16x9Uri = pojoModel.getImageArt16x9Uri(),
            image3x4Uri = pojoModel.getImage3x4Uri(),
            titleImageUri = pojoModel.titleImages?.getCustom(),
            isAutoplay = pojoModel.isAutoplay,
            duration = pojoModel.duration
        )
    }
}
