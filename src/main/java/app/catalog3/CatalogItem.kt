/*
 * Base for catalog grid entries: holds span, row and index positions plus a leanback adapter,
 * exposes the adapter's first element as firstItem, and leaves the entry key to subclasses.
 */
package app.catalog3

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection

abstract class CatalogItem(
    val id: Int,
    private val itemId: Int,
    private val featured: Boolean,
    val title: String?,
    val span: Int,
    var startIndex: Int,
    var endIndex: Int,
    val rowIndex: Int,
    open val adapter : ArrayObjectAdapter
) : PagedSection {

    open var position=0

    /** The key that tells this entry apart in its grid. */
    abstract fun getItemKey(): Int

    override val firstItem: CatalogItemUiModel2?
        get() = adapter.unmodifiableList<CatalogItemUiModel2>().firstOrNull()
}
