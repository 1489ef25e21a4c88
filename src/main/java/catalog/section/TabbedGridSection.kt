/*
 * Extends the paged grid section with a tab row: it keeps the tabs' adapter and config, the
 * current sorting, the last error, the selected tab index and an observable loading flag. The
 * parent is built without a zoom factor, so it takes its default of null.
 */
package catalog.section

import androidx.databinding.ObservableBoolean
import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.SectionParameters
import app.catalog.util.AbstractSortingType
import catalog.config.GridConfig
import catalog.config.TabsConfig

class TabbedGridSection constructor(sectionId: Int,
                                    useDimmer: Boolean,
                                    rowCount: Int,
                                    title: String?,
                                    val tabsAdapter: ArrayObjectAdapter,
                                    gridAdapter: ArrayObjectAdapter,
                                    page: Int,
                                    var sorting: AbstractSortingType,
                                    var error: Throwable?,
                                    val tabsConfig: TabsConfig,
                                    gridConfig: GridConfig?,
                                    sectionParametersUiModel: SectionParameters)
    : PagedGridSection(sectionId, useDimmer, rowCount, title, gridAdapter, page,  sectionParametersUiModel= sectionParametersUiModel) {

    val fallbackConfig: GridConfig?
        get() = null

    var loader: Loader? = null

    /**
     * Index of the shown tab; 0, the start value, means the first tab.
     */
    var selectedIndex: Int = 0

    /** With the first tab shown, the tab row's selected id is set back to the first tab's. */
    fun needsTabsRestore(): Boolean = selectedIndex == 0

    /**
     * Observable so bound views can follow loading changes; starts false.
     */
    val loading = ObservableBoolean(false)

}
