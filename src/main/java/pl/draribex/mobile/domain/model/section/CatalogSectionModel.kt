/*
 * Read-only contract for a mapped section, carrying paging, display flags and items typed as
 * List<*>, so readers must check element types before use.
 */
package pl.draribex.mobile.domain.model.section

import app.catalog2.CatalogSection

/**
 * One mapped catalog section as the section screens receive it.
 */
interface CatalogSectionModel {
    val isEnabled: Boolean

    val title: String?

    val page: Int

    val pageSize: Int

    val isShowTileTitle: Boolean?

    /**
     * A preview type, not a SortOrder, so callers must map between the two.
     */
    val videoPreviewType: CatalogSection.VideoPreviewType

    val items: List<*>
}
