package app.vod

import app.catalog.content.VodContentItem

/**
 * One loaded page of a catalog grid: the [items] for the section [sectionId], and the [page] value
 * the section keeps as its current page.
 */
class VodGroup(
    val page: Int,
    val sectionId: Int,
    val items: List<VodContentItem>,
)
