package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog.Product
import app.catalog.models.CatalogItemType

/**
 * Types are matched by enum constant name, as in ProductItem.Type.toCatalogItemType; a product type
 * without a catalog counterpart maps to NOT_KNOWN.
 */
fun Product.ProductType.toContentType(): CatalogItemType =
  CatalogItemType.values().find { it.name == this.name } ?: CatalogItemType.NOT_KNOWN
