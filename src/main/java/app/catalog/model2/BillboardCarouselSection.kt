package app.catalog.model2

import app.catalog.model2.SearchParams

/**
 * Single non-paged section: page and pageSize are always 0, and the title is the query.
 */
class BillboardCarouselSection(
    val query: String?,
    val billboardList: List<BillboardItem>,
    override val areFiltersApplied: Boolean?,
    override val previewType: SearchParams.VideoPreviewType
): CatalogSection {
    override val isEmpty: Boolean
        get() = billboardList.isEmpty()
    override val page: Int
        get() = 0
    override val pageSize: Int
        get() = 0
    override val items: List<BillboardItem>
        get() = billboardList
    override val title: String?
        get() = query
}
