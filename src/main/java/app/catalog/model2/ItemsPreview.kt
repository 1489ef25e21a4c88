package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * getPage returns widthValue and getPageSize returns heightValue; isEnabled is true only when
 * entries is empty.
 */
open class ItemsPreview(
    val heightValue: Int,
    val widthValue: Int,
    val title: String?,
    val entries: List<VideoPreview>,
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    /**
     * Inverted on purpose of the list: a non-empty preview reports disabled.
     */
    override fun isEnabled() = entries.isEmpty()

    override fun getQuery(): String? = title

    override fun getPage(): Int = widthValue

    override fun getPageSize(): Int = heightValue

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = entries
}
