package app.catalog.model2

import app.catalog2.CatalogSection
import app.model.episode.BaseProgramme
import pl.draribex.mobile.domain.model.section.CatalogSectionModel
import time.Timestamp

/**
 * Paging is fixed at page 1, size 1, and items is always empty, even when lives holds entries.
 */
class LivePreview(
    override val title: String?,
    val mainCategoryId: Int?,
    val timeStamp: Timestamp,
    val lives: List<BaseProgramme>,
    val epgs: List<Any> = listOf(),
    val tabs: List<TitledRange> = listOf(),
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    /**
     * Always false, regardless of lives, epgs or tabs.
     */
    override val isEnabled get() = false

    override val page: Int get() = 1

    override val pageSize: Int get() = 1

    override val items: List<CatalogSectionItemModel> get() = listOf()

    /**
     * Returns a copy that keeps title, mainCategoryId, lives, isShowTileTitle and type, replacing
     * only epgs, tabs and the time stamp.
     */
    fun withDate(
        epgs: List<Any>,
        tabs: List<TitledRange>,
        dateTime: Timestamp
    ): LivePreview =
        LivePreview(
            title,
            mainCategoryId,
            dateTime,
            lives,
            epgs,
            tabs,
            isShowTileTitle,
            videoPreviewType
        )
}
