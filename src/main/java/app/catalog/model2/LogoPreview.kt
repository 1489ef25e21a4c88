package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Adds imageLogo; all SearchParams behaviour, including width-as-page, comes from TextPreview.
 */
open class LogoPreview(
    val imageLogo: String,
    heightValue: Int,
    widthValue: Int,
    label: String?,
    entries: List<VideoPreview>,
    override val flag: Boolean?,
    previewType: CatalogSection.VideoPreviewType,
) : TextPreview(heightValue, widthValue, label, entries, flag, previewType)
