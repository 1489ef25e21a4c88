package ui.preview

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.content.ContentItem

/**
 * Default implementation that reports no item as previewable.
 */
class DefaultPreviewFactory : PreviewFactory {

    /**
     * All arguments are ignored.
     */
    override fun createPreview(
        item: ContentItem,
        width: Int,
        height: Int,
        rowIndex: Int,
        title: String?,
        previewType: PreviewType
    ): CatalogItemUiModel2? {
        // Returns Flow2 for every item, whatever the arguments.
        return Flow2()
    }

    /**
     * Returns false for every item; the item is never read.
     */
    override fun isPreviewable(item: ContentItem): Boolean {
        // Default implementation doesn't support previews
        return false
    }
}
