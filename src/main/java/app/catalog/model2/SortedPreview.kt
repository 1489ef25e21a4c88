package app.catalog.model2

import app.catalog2.CatalogSection

/**
 * Unlike the other previews, getPage returns heightValue and getPageSize returns widthValue;
 * constructor order is width then height.
 */
class SortedPreview(
    val left: Int,
    val caption: String?,
    val widthValue: Int,
    val heightValue: Int,
    val entries: List<VideoPreview>,
    val offset: Int,
    val tabs: List<TabLive>,
    val sorting: SortOrder,
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    override fun isEnabled() = entries.isEmpty()

    override fun getQuery(): String? = caption

    /**
     * Swapped relative to sibling classes; keep in step with callers.
     */
    override fun getPage(): Int = heightValue

    override fun getPageSize(): Int = widthValue

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = entries
}
