/*
 * A mapper that accepts no item at all.
 */
package mapper

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.content.ContentItem

/**
 * Takes no item, so every item goes through the section mapping's own rules by type.
 */
class DefaultCatalogItemMapper : CatalogItemMapper {
    /**
     * Always false, so a caller that checks first never reaches mapItem.
     */
    override fun isSupported(item: ContentItem): Boolean = false

    /**
     * Called anyway, it throws UnsupportedOperationException naming the item's type.
     */
    override fun mapItem(
        item: ContentItem,
        index: Int,
        itemWidth: Int,
        itemHeight: Int,
        sectionKey: String?,
        previewType: PreviewType,
    ): CatalogItemUiModel2 =
        throw UnsupportedOperationException("DefaultCatalogItemMapper supports no item: ${item.type}")
}
