/*
 * Presents a catalog section made of a tab row (gridView) and a paged content grid (gridSection),
 * both held in one TvScreenBinding whose item is a TabbedGridSection. createBinding wires the
 * scroll-position listeners and the near-end callback once per view. bindSection restores tab
 * selection and focus links, registers the load listener and sorting loader on the section, and
 * may send a pending prefetch. Paging goes through fetchGridData, which takes the selected tab's
 * GridItemSpec spans and the section's parameters to the DataFetcher. Sorting changes and button
 * focus become SortingEvents on the action listener, and unbindItem clears the callbacks the
 * section holds.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.VerticalGridView
import catalog.config.GridConfig
import tv.grid.decor.LastItemSpacingDecoration
import logging.Logger
import models.CatalogEvent
import models.SortingEvent
import pagination.DataFetcher
import pl.galverex.androidtv.catalog.DimenRes
import app.binding2.TvScreenBinding
import pl.galverex.androidtv.catalog.ui.ErrorView
import catalog.section.PagedGridSection
import catalog.section.GridItemSpec
import catalog.section.Loader
import pl.galverex.androidtv.catalog.ui.core.GridSectionView
import catalog.section.TabbedGridSection
import app.tabs.TabPresenter
import app.catalog.util.AbstractSortingType
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter
import buttons.ButtonViewModel

/**
 * dataFetcher is a var so setDataFetcher can replace it after construction; a null fetcher or null
 * listener turns paging requests and events into no-ops.
 */
open class GridWithTabsSectionPresenter(
    private var dataFetcher: DataFetcher? = null,
    private val clickListener: GridWithTabsActionListener? = null,
) : GridSectionPresenter() {

    /**
     * Receives clicks from the sorting button, carrying the selected tab's spec, and the
     * SortingEvents built by dispatchPageEvent.
     */
    interface GridWithTabsActionListener {

        fun onItemClick(spec: GridItemSpec?, section: TabbedGridSection)

        fun onEvent(event: CatalogEvent)
    }

    override fun createBinding(parent: ViewGroup?): TvScreenBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = TvScreenBinding.inflate(inflater, parent, false)
        // Content grid scroll positions go to item.position and tab row positions to
        // item.selectedIndex, which bindSection reads back to reselect the tab.
        bindPositionListener(binding.gridSection, binding, ::setPosition)
        bindPositionListener(binding.gridView, binding, ::setTabsPosition)

        // subscribe for page fetch events
        binding.gridSection.onPageGridListener = object : GridSectionView.OnPageGridListener {
            // Fires when the content grid nears its end; fetchGridData drops the request unless
            // the bound section is ready.
            override fun onNearEnd() = fetchGridData(binding, this@GridWithTabsSectionPresenter)
        }
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindSection(viewHolder, item as TabbedGridSection?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as TvScreenBinding
        // The listener and loader closures capture this binding and view holder, so clearing them
        // keeps the section from writing into a view that is rebound to another item.
        binding.item?.loader = null
        binding.item?.listener = null
        binding.setItem(null)
        binding.root.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    open fun bindSection(viewHolder: DataBoundLeanbackViewHolder, section: TabbedGridSection?) {
        if (section == null) return
        val binding = viewHolder.binding as TvScreenBinding
        val fallbackConfig = section.fallbackConfig
        binding.setItem(section)
        configureGrid(binding.gridSection, null)

        // Focus links depend on hideTabs: with tabs hidden, the sorting button's sideways focus
        // points back to itself.
        updateFocus(binding, section)

        if (section.tabsConfig.hideTabs) {
            // INVISIBLE hides the tab row but keeps its layout space.
            binding.gridView.visibility = View.INVISIBLE
        }
        bindSection(
            section,
            binding.title,
            binding.gridSection,
            binding.root
        )

        binding.gridView.addItemDecoration(
            LastItemSpacingDecoration(DimenRes.lastItemSpacing)
        )
        binding.gridView.attachItemBridgeAdapter(section.tabsAdapter)
        // selectedIndex is the value setTabsPosition stored from the last scroll, so a rebound
        // section reselects the same tab.
        binding.gridView.setSelectedPosition(section.selectedIndex)
        if (section.needsTabsRestore()) {
            // Sets the tab presenter's selected tab id to the first tab's id, which needs at least
            // one tab in the adapter.
            restoreTabsPosition(section)
        }
        // A prefetch asked for when the section was built is sent before the section is marked not
        // ready below.
        if (section.prefetchPending) {
            section.prefetchPending = false
            fetchGridData(binding, this)
        }
        // From here on, fetchGridData ignores onNearEnd calls until the section reports ready.
        section.ready = false

        // show or clear the error view as loading starts or fails
        section.listener = object : PagedGridSection.Listener {

            override fun onStart() {
                retryErrorView(binding.errorView, section.sectionId)
                binding.gridSection.setEnabled(true)
            }

            override fun onFinish() {
                // Each finished load moves the content grid's selection back to the first item.
                binding.gridSection.setSelectedPosition(0)
            }

            override fun onError(error: Throwable) {
                showErrorView(binding.errorView, error, section.sectionId)
                // The grid stays disabled while the error shows; onStart enables it again on the
                // next load.
                binding.gridSection.setEnabled(false)
            }
        }

        val sortingSelection = binding.retryButton
        sortingSelection.setText(section.sorting.title)
        sortingSelection.setOnClickListener {
            onSortingClick(this@GridWithTabsSectionPresenter, section, sortingSelection)
        }
        // Without sortingEnabled no focus listener is set, so focusing the button sends no
        // SortingEvent.
        if (section.tabsConfig.sortingEnabled) {
            sortingSelection.setOnFocusChangeListener { _, hasFocus ->
                onSortingFocus(this@GridWithTabsSectionPresenter, section, sortingSelection, hasFocus)
            }
        }

        // keep the sorting button title in sync with the selected sorting
        section.loader = Loader { sorting ->
            bindSectionTitle(viewHolder, this, section, sorting)
        }
        // An error already stored on the section is shown at once, so a rebind after a failed load
        // does not wait for onError.
        val error = section.error
        if (error != null) {
            showErrorView(binding.errorView, error, section.sectionId)
        }
    }

    private fun getFirstTabId(section: TabbedGridSection): Int {
        // get(0) throws IndexOutOfBoundsException when the tab list is empty.
        val firstTab = section.tabsAdapter.unmodifiableList<ButtonViewModel>().get(0)
        return firstTab.id
    }

    private fun findTabsAdapter(section: TabbedGridSection): TabPresenter? {
        val presenterSelector = section.tabsAdapter.presenterSelector
        // Only the first presenter of the selector is checked; any other type yields null, and
        // then getTabSection returns null and restoreTabsPosition does nothing.
        val tabsPresenter = presenterSelector.presenters[0]
        return tabsPresenter as? TabPresenter
    }

    private fun getTabSection(section: TabbedGridSection): ButtonViewModel? {
        val adapter = findTabsAdapter(section)
        return adapter?.findSelectedTab(section.tabsAdapter.unmodifiableList<ButtonViewModel>())
    }

    private fun restoreTabsPosition(section: TabbedGridSection) {
        val adapter = findTabsAdapter(section)
        if (adapter != null) {
            adapter.getSelectedTabId().set(getFirstTabId(section))
        }
    }

    /**
     * Clears earlier next-focus targets so links from a previous bind do not remain, then points
     * the tab row's horizontal focus at the sorting button and links the button back in the
     * reading direction.
     */
    private fun updateFocus(binding: TvScreenBinding, section: TabbedGridSection) {
        val isLayoutRtl = FocusLayoutHelper.isRtl()
        FocusLayoutHelper.clearNextFocus(binding.retryButton)
        FocusLayoutHelper.clearNextFocus(binding.gridSection)
        FocusLayoutHelper.clearNextFocus(binding.root)
        with(FocusLayoutHelper) { binding.gridView.setNextFocusHorizontal(binding.retryButton.id) }
        if (isLayoutRtl) {
            linkFocusLeft(binding, section)
        } else {
            linkFocusRight(binding, section)
        }
    }

    /**
     * In left-to-right layouts, pressing right on the sorting button moves to the tab row, or
     * stays on the button when tabs are hidden; linkFocusLeft mirrors this for right-to-left.
     */
    private fun linkFocusRight(binding: TvScreenBinding, section: TabbedGridSection) {
        val hideTabs = section.tabsConfig.hideTabs
        val nextId = if (hideTabs) binding.retryButton.id else binding.gridView.id
        binding.retryButton.setNextFocusRightId(nextId)
    }

    private fun linkFocusLeft(binding: TvScreenBinding, section: TabbedGridSection) {
        val hideTabs = section.tabsConfig.hideTabs
        val nextId = if (hideTabs) binding.retryButton.id else binding.gridView.id
        binding.retryButton.setNextFocusLeftId(nextId)
    }

    private fun configureGrid(gridView: VerticalGridView, config: GridConfig?) {
    }

    /**
     * Sends the sorting's hashCode as its id, together with its title; callers pass sectionId as
     * the position.
     */
    private fun dispatchPageEvent(position: Int, sort: AbstractSortingType) {
        clickListener?.onEvent(SortingEvent(position, sort.hashCode(), sort.title))
    }

    fun setDataFetcher(dataFetcher: DataFetcher?) {
        this.dataFetcher = dataFetcher
    }

    open fun setPosition(view: TvScreenBinding, position: Int) {
        view.item?.position = position
    }

    fun setTabsPosition(view: TvScreenBinding, position: Int) {
        view.item?.selectedIndex = position
    }

    private fun retryErrorView(view: ErrorView, position: Int) {
        // The view's context must be a FragmentActivity, or the cast throws ClassCastException.
        val activity = view.context as FragmentActivity
        view.removeError(activity.supportFragmentManager, position)
    }

    private fun showErrorView(view: ErrorView, e: Throwable, position: Int) {
        val activity = view.context as FragmentActivity
        view.showError(activity, activity.supportFragmentManager, e, true, position)
    }

    companion object {

        /**
         * Run by the section's loader when its sorting changes: shows the new sorting's title on
         * the button and reports it as a SortingEvent.
         */
        private fun bindSectionTitle(
            viewHolder: DataBoundLeanbackViewHolder,
            presenter: GridWithTabsSectionPresenter,
            section: TabbedGridSection,
            sort: AbstractSortingType
        ) {
            val binding = viewHolder.binding as TvScreenBinding
            val sortingSelection = binding.retryButton
            sortingSelection.setText(sort.title)
            presenter.dispatchPageEvent(section.sectionId, sort)
        }

        private fun onSortingClick(
            presenter: GridWithTabsSectionPresenter,
            section: TabbedGridSection,
            item: View
        ) {
            val listener = presenter.clickListener
            if (listener != null) {
                // With no tab selected, the spec passed on is null.
                val tabSection = presenter.getTabSection(section)
                listener.onItemClick(tabSection?.data as GridItemSpec?, section)
            }
        }

        private fun onSortingFocus(
            presenter: GridWithTabsSectionPresenter,
            section: TabbedGridSection,
            item: View,
            hasFocus: Boolean
        ) {
            val listener = presenter.clickListener
            // Reports only when focus is gained, using the section's current sorting.
            if (listener != null && hasFocus) {
                presenter.dispatchPageEvent(section.sectionId, section.sorting)
            }
        }

        /**
         * If the adapter already holds 24 items, pageSize is 24, while page comes from the section
         * parameters and both spans from the selected tab's GridItemSpec. With no selected tab or
         * no fetcher, no request is made, and a tab whose data is not a GridItemSpec makes the
         * cast throw.
         */
        private fun fetchGridData(binding: TvScreenBinding, presenter: GridWithTabsSectionPresenter) {
            val section = binding.item
            if (section == null || false == section.isReady()) return
            Logger.tag("GridSectionView").debug("fetchData")
            val button = presenter.getTabSection(section)
            val parameters = section.sectionParametersUiModel
            val page = parameters.page
            val pageSize = section.gridAdapter.size()
            val sectionId = section.sectionId
            val dimensions = section.dimensionsText
            val sorting = section.sorting
            val showTitle = parameters.showTitle
            val previewType = parameters.previewMode
            if (button != null) {
                presenter.dataFetcher?.fetch(
                    page = page,
                    pageSize = pageSize,
                    sectionId = sectionId,
                    minSpan = (button.data as GridItemSpec).minSpan,
                    maxSpan = (button.data as GridItemSpec).maxSpan,
                    dimensionsText = dimensions,
                    sorting = sorting,
                    showTitle = showTitle,
                    previewType = previewType
                )
            }
        }
    }
}
