/*
 * Holds one row's data: item count, title, column, spacing, a start/end range and the selection,
 * plus an optional paged adapter and a Disposable kept in holder.
 */
package app.card.oneline

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import io.reactivex.disposables.Disposable

/**
 * A row of catalog items backed by [adapter], with an optional paged adapter and holder.
 */
open class CardState(
    override val itemCount: Int,
    private val enabled: Boolean,
    val title: String?,
    val column: Int,
    start: Int,
    end: Int,
    val spacing: Int,
    open val adapter: ArrayObjectAdapter,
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

    var pagedAdapter: ArrayObjectAdapter? = null

    /**
     * Holds a Disposable for whoever assigns it; it starts as null.
     */
    var holder: Disposable? = null

    /**
     * first() throws NoSuchElementException when the adapter is empty.
     */
    override val firstItem: CatalogItemUiModel2 get() = adapter.unmodifiableList<CatalogItemUiModel2>().first()
}
