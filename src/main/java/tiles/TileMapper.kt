/*
 * Maps a bundle's mixed element list to tile models. It keeps only Product elements, converts each
 * with toCatalogItemModel without preview video, drops the nulls and turns the rest into image
 * models.
 */
package tiles

import app.catalog.Product
import app.catalog2.CatalogSection
import app.content.ContentItem
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModels

/**
 * Turns the products inside a bundle into catalog tiles, the way section tiles are mapped.
 */
class TileMapper private constructor() {

    /**
     * Elements that are not products, or products with no tile form, are left out. The aspect is
     * given as "16x9".
     */
    fun mapTiles(elements: List<*>, tilesAspect: String): List<ContentItem> =
        elements.filterIsInstance<Product>()
            .mapNotNull { it.toCatalogItemModel(tilesAspect, true, CatalogSection.VideoPreviewType.NONE) }
            .toImageModels()

    /**
     * The constructor is private, so instance is the only TileMapper; it holds no state.
     */
    companion object {
        val instance = TileMapper()
    }
}
