/*
 * Converts a catalogue section pojo, with its element items, into a CatalogSection, and provides
 * toVideoPreviewType, which BannerConverter also uses. Each element item is converted by
 * IxdaDorItemConverter.pojoToDomain, so one section conversion converts all of its items.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.CatalogSection
import app.catalog2.CatalogSection.VideoPreviewType
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.TilesActivityPojo

/**
 * Maps a section with its items to a CatalogSection. Layout, content and section types are matched
 * by name; a name the domain lacks falls back to its default (ONE_LINE, NOT_KNOWN).
 */
object CatalogSectionConverter : Converter<IxdaDorItemPojo, CatalogSection, Nothing> {

    /**
     * Absent texts become empty, and both title flags default to true. Elements without an item
     * are dropped, and the rest keep their order.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): CatalogSection = CatalogSection(
        id = pojoModel.id ?: -123,
        title = pojoModel.title.orEmpty(),
        description = pojoModel.description.orEmpty(),
        bigBgImage = pojoModel.getImageArt16x9Uri(),
        layoutType = CatalogSection.LayoutType.fromValue(pojoModel.layout.name),
        contentType = CatalogSection.ContentType.fromValue(pojoModel.contentType.name),
        type = CatalogSection.SectionType.fromValue(pojoModel.type.name),
        tilesAspect = pojoModel.tilesAspect.orEmpty(),
        isShowTitle = pojoModel.showTitle ?: true,
        slug = pojoModel.slug.orEmpty(),
        items = pojoModel.elements
            .mapNotNull { it.item }
            .map { IxdaDorItemConverter.pojoToDomain(it) },
        mainCategory = pojoModel.mainCategory?.let { category ->
            category.id?.toIntOrNull()?.let {
                // Built only when the category id parses as an Int: id "7" gives MainCategory(7,
                // ...). "seven" or an absent id leaves mainCategory null, rather than falling back
                // as SectionCategoryConverter does.
                CatalogSection.MainCategory(it, category.name.orEmpty(), category.slug.orEmpty(), category.type.orEmpty())
            }
        },
        image16x9 = pojoModel.images?.get16x9().orEmpty(),
        image3x4 = pojoModel.getImage3x4Uri(),
        isShowTileTitle = pojoModel.showTileTitle ?: true,
        videoPreviewType = toVideoPreviewType(pojoModel.tilesActivity)
    )

    /**
     * What a focused tile plays; a section or item without the setting plays nothing.
     */
    fun toVideoPreviewType(type: TilesActivityPojo?): VideoPreviewType = when (type) {
        // The when is an expression over the enum plus null, so it must stay exhaustive: a new
        // TilesActivityPojo constant will not compile until it is mapped here.
        TilesActivityPojo.TRAILER -> VideoPreviewType.TRAILER
        TilesActivityPojo.MAIN_VIDEO -> VideoPreviewType.MAIN_VIDEO
        TilesActivityPojo.NONE, null -> VideoPreviewType.NONE
    }
}
