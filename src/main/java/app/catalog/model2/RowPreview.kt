package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * getPage returns widthValue and getPageSize heightValue; isEnabled is true only for empty
 * entries.
 */
open class RowPreview(
    val heightValue: Int,
    val widthValue: Int,
    val label: String?,
    val entries: List<VideoPreview>,
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    /**
     * Any entry makes this preview report disabled.
     */
    override fun isEnabled() = entries.isEmpty()

    override fun getQuery(): String? = label

    override fun getPage(): Int = widthValue

    override fun getPageSize(): Int = heightValue

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = entries
}
