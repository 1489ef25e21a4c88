/*
 * Describes one row of catalog items backed by an adapter. If no oneLineUiConfig is given, an
 * ItemSpacing is built with spacing as its orientation argument.
 */
package app.card.oneline

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import spacing.ItemSpacing

/**
 * A single row of catalog items backed by [adapter].
 */
open class OneLineCard(
    override val itemCount: Int,
    private val enabled: Boolean,
    val title: String?,
    val column: Int,
    start: Int,
    end: Int,
    val spacing: Int,
    open val adapter: ArrayObjectAdapter,
    val oneLineUiConfig: ItemSpacing = ItemSpacing(orientation = spacing)
) : PagedSection {

    /**
     * Only this class can write it; callers can read it.
     */
    var start = start
        private set

    var end = end
        private set

    /**
     * Starts at the first item; subclasses may override it.
     */
    open var selectedIndex = 0

    /**
     * Reads the adapter's current first element; first() throws when the adapter is empty.
     */
    override val firstItem: CatalogItemUiModel2 get() = adapter.unmodifiableList<CatalogItemUiModel2>().first()
}
