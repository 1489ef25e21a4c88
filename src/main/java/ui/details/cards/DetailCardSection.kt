/*
 * Base for a paged detail-screen row that holds an item adapter and a tab adapter. It also keeps
 * the title, the row count and the indices of the initial selection. The focused index is always
 * 0. Whoever shows the row sets selectionListener, either directly or through setListener.
 */
package ui.details.cards

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import spacing.TabItemSpacing

abstract class DetailCardSection(
    open override val sectionId: Int,

    private val singleLine: Boolean,

    val title: String?,

    val rowCount: Int,

    val selectedItemIndex: Int,

    val selectedTabIndex: Int,

    open val adapter: ArrayObjectAdapter,
    val tabsAdapter: ArrayObjectAdapter,
    val oneLineTabSectionUiConfig: TabItemSpacing
) : PagedSection {

    /**
     * first() throws NoSuchElementException when the adapter is empty. The cast to
     * CatalogItemUiModel2 is not checked against the adapter's contents.
     */
    override val firstItem: CatalogItemUiModel2
        get() = adapter.unmodifiableList<CatalogItemUiModel2>().first()

    override val focusedIndex: Int = 0

    /** Told the (season number, item id) to show: the row selects that tab, then that item. */
    var selectionListener: ((Pair<Int, Int>) -> Unit)? = null

    fun setListener(listener: (Pair<Int, Int>) -> Unit) {
        selectionListener = listener
    }
}
