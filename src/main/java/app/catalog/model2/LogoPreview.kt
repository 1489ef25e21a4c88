package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Adds imageUrl; all CatalogSectionModel behaviour, including width-as-page, comes from TextPreview.
 */
open class LogoPreview(
    val imageUrl: String,
    height: Int,
    width: Int,
    title: String?,
    items: List<CatalogSectionItemModel>,
    isShowTileTitle: Boolean?,
    videoPreviewType: CatalogSection.VideoPreviewType,
) : TextPreview(height, width, title, items, isShowTileTitle, videoPreviewType)
