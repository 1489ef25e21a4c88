package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Final class; getPage returns widthValue, getPageSize heightValue; enabled only with empty
 * entries.
 */
class TilePreview(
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
