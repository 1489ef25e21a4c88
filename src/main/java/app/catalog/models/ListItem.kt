/*
 * Implementers return null from getCatalogItem for entries without a tile, so callers must check
 * the result.
 */
package app.catalog.models

/**
 * An entry of a catalog list: its position in the list, and the catalog item it shows, if any.
 */
interface ListItem {
    val position: Int

    fun getCatalogItem(): CatalogItemUiModel?
}
