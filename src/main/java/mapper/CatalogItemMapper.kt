/*
 * mapItem gets the item with its index, tile width and height, optional section key and preview
 * type, and must return a non-null tile.
 */
package mapper

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.content.ContentItem

/**
 * Lets a screen map some content items to its own tile models. The section mapping asks
 * [isSupported] first and maps the item itself when the mapper does not take it.
 */
interface CatalogItemMapper {
    /**
     * Any item this accepts must be one mapItem can map.
     */
    fun isSupported(item: ContentItem): Boolean

    fun mapItem(
        item: ContentItem,
        index: Int,
        itemWidth: Int,
        itemHeight: Int,
        sectionKey: String?,
        previewType: PreviewType,
    ): CatalogItemUiModel2
}
