/*
 * Concrete grid entry that passes the fixed id 2 to CatalogItem and is keyed by itemId, which it
 * keeps public while the base keeps a private copy.
 */
package app.catalog3

import androidx.leanback.widget.ArrayObjectAdapter

open class GridTextViewModel(
    val itemId: Int, val featured: Boolean,
    title: String?,
    span: Int,
    startIndex: Int, endIndex: Int, rowIndex: Int, adapter: ArrayObjectAdapter,
) :
    CatalogItem(2, itemId, featured, title, span, startIndex, endIndex, rowIndex, adapter) {


    override fun getItemKey(): Int {
        return itemId
    }
}
