package app.catalog.model2

/**
 * One tile of a mapped catalog section: a product item or a live programme item.
 */
interface CatalogSectionItemModel
