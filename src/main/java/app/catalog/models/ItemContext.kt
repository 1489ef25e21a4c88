package app.catalog.models

/**
 * Where a clicked catalog item sits: its type, the positions of its section and of the item, and
 * the source that showed it.
 */
data class ItemContext(
    val type: CatalogItemType,
    val sectionPosition: Int,
    val itemPosition: Int,
    val source: String?,
)
