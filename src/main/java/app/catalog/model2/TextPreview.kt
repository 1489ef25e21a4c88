package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * getPage returns widthValue, getPageSize returns heightValue; isEnabled holds only while entries
 * is empty.
 */
open class TextPreview(
    val heightValue: Int,
    val widthValue: Int,
    val label: String?,
    val entries: List<VideoPreview>,
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    /**
     * A preview with any entries reports not enabled.
     */
    override fun isEnabled(): Boolean = entries.isEmpty()

    override fun getQuery(): String? = label

    override fun getPage(): Int = widthValue

    override fun getPageSize(): Int = heightValue

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = entries
}
