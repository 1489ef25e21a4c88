package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Placeholder with no query, page or size of zero and no items; isEnabled is always true.
 */
class EmptyPreview(
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType = CatalogSection.VideoPreviewType.NONE,
) : SearchParams {
    override fun isEnabled() = true

    override fun getQuery(): String? = null

    override fun getPage(): Int = 0

    override fun getPageSize(): Int = 0

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = listOf()
}
