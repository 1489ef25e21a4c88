package app.catalog.model2

import app.catalog2.CatalogSection
import time.Timestamp

/**
 * Paging is fixed at page 1, size 1, and getItems is always empty, even when lives holds entries.
 */
class LivePreview(
    val heading: String?,
    val sectionIndex: Int?,
    val selectedDate: Timestamp,
    val lives: List<VideoPreview>,
    val epgs: List<EpgPreview> = listOf(),
    val tabs: List<TabLive> = listOf(),
    override val flag: Boolean?,
    private val previewType: CatalogSection.VideoPreviewType,
) : SearchParams {
    /**
     * Always false, regardless of lives, epgs or tabs.
     */
    override fun isEnabled() = false

    override fun getQuery(): String? = heading

    override fun getPage(): Int = 1

    override fun getPageSize(): Int = 1

    override fun getSort(): CatalogSection.VideoPreviewType = previewType

    override fun getItems(): List<VideoPreview> = listOf()

    /**
     * Returns a copy that keeps heading, sectionIndex, lives, flag and type, replacing only epgs,
     * tabs and the selected date.
     */
    fun withDate(
        epgs: List<EpgPreview>,
        tabs: List<TabLive>,
        dateTime: Timestamp
    ): LivePreview =
        LivePreview(
            heading,
            sectionIndex,
            dateTime,
            lives,
            epgs,
            tabs,
            flag,
            previewType
        )
}
