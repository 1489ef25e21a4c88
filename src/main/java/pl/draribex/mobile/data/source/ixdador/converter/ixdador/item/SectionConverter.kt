/*
 * Converts one section item from the service model into a Section2 domain object. Each missing
 * scalar field gets a fixed fallback. Each nested element's item goes through
 * IxdaDorItemConverter. The layout and content type are mapped with toType extensions, while
 * serialTitle is always left null.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.Section2
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Maps one section item to a Section2; the Nothing type argument means it never builds from
 * a domain-side source.
 */
object SectionConverter : Converter<IxdaDorItemPojo, Section2, Nothing> {

    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Section2 {
        // A null id becomes -123 instead of throwing, so a section still converts when the service
        // omits its id.
        val id: Int = pojoModel.id ?: -123

        // Elements whose item is null are dropped before conversion, so items can be shorter than
        // elements. Missing since and till widen to the min and max date bounds, which makes such
        // a section open-ended. showTitle and isShowTileTitle default to true when absent.
        return Section2(
            id = id,
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,
            serialTitle = null,
            items = pojoModel.elements
                .mapNotNull { it.item }
                .map { IxdaDorItemConverter.pojoToDomain(pojoModel = it) },
            layoutType = pojoModel.layout.toType(),
            urlApp = pojoModel.urlApp ?: "",
            contentType = pojoModel.contentType.toType(),
            showTitle = pojoModel.showTitle ?: true,
            slug = pojoModel.slug ?: "",
            verticalCoverImage = pojoModel.getImage3x4Uri(),
            isShowTileTitle = pojoModel.showTileTitle ?: true,
            titleImageUri = pojoModel.titleImages?.getCustom(),
            isAutoplay = pojoModel.isAutoplay,
            duration = pojoModel.duration,
        )
    }
}
