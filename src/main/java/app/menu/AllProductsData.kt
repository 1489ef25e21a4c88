/*
 * Groups a product count and an untyped product list with category details.
 */
package app.menu

data class AllProductsData(
    val allProductsCount: Int,
    val allProducts: List<Any>,
    val categoryName: String,
    val categoryLabel: String,
    val categoryId: String?,
) {
    companion object {
        /**
         * categoryId here is an empty string, not null.
         */
        val empty = AllProductsData(0, emptyList(), "", "", "")
    }
}
