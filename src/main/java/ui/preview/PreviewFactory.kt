/*
 * Builds preview cards for a given size, row index, title and preview type. createPreview may
 * return null, and isPreviewable tests an item without building a card.
 */
package ui.preview

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.content.ContentItem

/**
 * Makes the preview card of a catalog item, for items it finds previewable.
 */
interface PreviewFactory {
    fun createPreview(
        item: ContentItem,
        width: Int,
        height: Int,
        rowIndex: Int,
        title: String?,
        previewType: PreviewType
    ): CatalogItemUiModel2?

    fun isPreviewable(item: ContentItem): Boolean
}
