package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.CatalogSection
import common.getMaxZonedDateTime
import common.getMinZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Maps one section item to a CatalogSection; the Nothing type argument means it never builds from
 * a domain-side source.
 */
object SectionConverter : Converter<IxdaDorItemPojo, CatalogSection, Nothing> {

    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): CatalogSection {
        // A missing id becomes -123 rather than failing, so several id-less sections share that
        // same id.
        val id: Int = pojoModel.id ?: -123

        // Missing since/till widen availability to the min and max dates, so an undated section is
        // always available.
        return CatalogSection(
            id = id,
            title = pojoModel.title ?: "",
            availableFrom = pojoModel.since ?: getMinZonedDateTime(),
            availableTo = pojoModel.till ?: getMaxZonedDateTime(),
            description = null,
            item = pojoModel.elements
                .mapNotNull { it.item }
                .map { IxdaDorItemConverter.pojoToDomain(pojoModel = it) },
            layoutType = pojoModel.layout.toType(),
            urlApp = pojoModel.urlApp ?: "",
            contentType = pojoModel.contentType.toType(),
            showTitle = pojoModel.showTitle ?: true,
            slug = pojoModel.slug ?: "",
            show3x4On3x4 = pojoModel.getImage3x4Uri(),
            showTileTitle = pojoModel.showTileTitle ?: true,
            titleImages = pojoModel.titleImages?.getCustom(),
            isAutoplay = pojoModel.isAutoplay,
            duration = pojoModel.duration,
        )
    }
}
