package app.catalog.model2

import app.catalog.model2.SearchParams

/**
 * Single non-paged section: page and pageSize are always 0, and the title is the query.
 */
class BundleCarouselSection(
    val query: String?,
    val bundles: List<BundleItem>,
    override val areFiltersApplied: Boolean?,
    override val previewType: SearchParams.VideoPreviewType
): CatalogSection {
    override val isEmpty: Boolean
        get() = bundles.isEmpty()
    override val page: Int
        get() = 0
    override val pageSize: Int
        get() = 0
    override val items: List<BundleItem>
        get() = bundles
    override val title: String?
        get() = query
}
