/*
 * Converts bundle items into Bundle models, either as a tile without contents or as a section with
 * its contents. Both entry points build through toBundle and differ only in the items they pass:
 * pojoToDomain passes null, and pojoToBundleSection converts the elements first. Prices come from
 * PaymentSchedulesConverter. Layout, content and section types are matched by enum name, as in
 * CatalogSectionConverter.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.Bundle
import app.catalog2.CatalogSection
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.PaymentSchedulesConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Maps a bundle pojo to a Bundle. Inside another product (its bundles list) a bundle comes
 * without its elements; the bundle list and bundle details carry them as items.
 */
object BundleConverter : Converter<IxdaDorItemPojo, Bundle, Nothing> {

    /**
     * Items stay null here, whereas a bundle section with no elements gets an empty list.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Bundle = toBundle(pojoModel, null)

    /**
     * Elements without an item are dropped, and the rest go through
     * IxdaDorItemConverter.pojoToDomain in order. The list is typed List<*> and holds whatever
     * that converter returns.
     */
    fun pojoToBundleSection(pojoModel: IxdaDorItemPojo): Bundle =
        toBundle(pojoModel, pojoModel.elements.mapNotNull { it.item }.map { IxdaDorItemConverter.pojoToDomain(it) })

    /**
     * Open dates widen to minZonedDateTime and maxZonedDateTime, and an absent id becomes -123, as
     * in the other item converters. payableSince, payableTill, tilesAspect, slug, showTileTitle,
     * isAutoplay and duration pass through as nullable. CatalogSectionConverter, by contrast,
     * defaults showTileTitle to true.
     */
    private fun toBundle(pojoModel: IxdaDorItemPojo, items: List<*>?): Bundle = Bundle(
        id = pojoModel.id ?: -123,
        title = pojoModel.title.orEmpty(),
        since = pojoModel.since ?: minZonedDateTime,
        till = pojoModel.till ?: maxZonedDateTime,
        serialTitle = null,
        payableSince = pojoModel.payableSince,
        payableTill = pojoModel.payableTill,
        paymentSchedules = pojoModel.paymentSchedules?.map { PaymentSchedulesConverter.pojoToDomain(it) }.orEmpty(),
        loginRequired = pojoModel.loginRequired ?: false,
        image3x4Uri = pojoModel.getImage3x4Uri(),
        imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
        imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
        description = pojoModel.description.orEmpty(),
        items = items,
        layoutType = CatalogSection.LayoutType.fromValue(pojoModel.layout.name),
        contentType = CatalogSection.ContentType.fromValue(pojoModel.contentType.name),
        catalogType = CatalogSection.SectionType.fromValue(pojoModel.type.name),
        tilesAspect = pojoModel.tilesAspect,
        hasTrailer = pojoModel.hasTrailer ?: false,
        slug = pojoModel.slug,
        image16x9 = pojoModel.images?.get16x9(),
        image4x3 = pojoModel.images?.get3x4(),
        rank = null,
        showTileTitle = pojoModel.showTileTitle,
        titleImageUri = pojoModel.titleImages?.getCustom(),
        isAutoplay = pojoModel.isAutoplay,
        duration = pojoModel.duration
    )
}
