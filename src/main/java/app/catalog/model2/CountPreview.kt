package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Like ItemsPreview: page is widthValue, page size is heightValue; left and offset are not used by
 * SearchParams.
 */
open class CountPreview(
    val left: Int,
    val heightValue: Int,
    val widthValue: Int,
    val caption: String?,
    val entries: List<VideoPreview>,
    val offset: Int,
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    /**
     * True only when entries is empty.
     */
    override fun isEnabled() = entries.isEmpty()

    override fun getQuery(): String? = caption

    override fun getPage(): Int = widthValue

    override fun getPageSize(): Int = heightValue

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = entries
}
