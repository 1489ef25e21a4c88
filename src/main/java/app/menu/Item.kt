package app.menu

import app.catalog.Product.ProductType

/**
 * Item reference
 *
 * @param id item id
 * @param type product type
 */
data class Item(
    val id: Int,
    val type: ProductType) {
}
