/*
 * Row entry that exposes its id alongside the catalog tile it wraps.
 */
package app.catalog.models

/**
 * A row item of the catalog that stands for one catalog item.
 */
interface CatalogItemWrapper {
    val id: Int
    val catalogItem: CatalogItemUiModel2
}
