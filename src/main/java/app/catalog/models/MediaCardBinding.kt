/*
 * A null previousItem means no catalog item comes before this entry.
 */
package app.catalog.models

/**
 * A catalog row entry that is not a tile itself (a banner strip): its id and the catalog item
 * shown before it, if any.
 */
interface MediaCardBinding {
    val itemId: Int
    val previousItem: CatalogItemUiModel2?
}
