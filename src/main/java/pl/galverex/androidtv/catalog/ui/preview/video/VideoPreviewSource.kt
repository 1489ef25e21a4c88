/*
 * Sealed choice of what to preview: a position alone, or a position with a catalog item type.
 */
package pl.galverex.androidtv.catalog.ui.preview.video

import app.catalog.models.CatalogItemType

sealed class VideoPreviewSource {

    class IdSource(val position: Int) : VideoPreviewSource()

    class ItemSource(val position: Int, val itemType: CatalogItemType) : VideoPreviewSource()
}
