/*
 * Presents a paged catalog section without tabs through an AbstractGridSectionBinding whose item
 * is a PagedGridSection. createBinding wires the grid's scroll position into item.position and its
 * near-end callback into fetchCatalogData. bindCatalogSection applies the top padding, binds the
 * shared section views and sends any pending prefetch. fetchCatalogData builds each request with
 * default sorting and the section's row count as the span limit.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import logging.Logger
import app.catalog.models.PreviewType
import pagination.DataFetcher
import app.binding2.AbstractGridSectionBinding
import catalog.section.PagedGridSection
import util.DefaultSortingType
import app.catalog.util.FocusLayoutHelper
import pl.galverex.androidtv.catalog.ui.core.GridSectionView

/**
 * dataFetcher may be null or replaced through setDataFetcher; while it is null no page is
 * requested.
 */
open class GridWithoutTabsSectionPresenter(
    private var dataFetcher: DataFetcher? = null
) : GridSectionPresenter() {

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindCatalogSection(viewHolder, item as PagedGridSection?)
    }

    override fun createBinding(parent: ViewGroup?): AbstractGridSectionBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = AbstractGridSectionBinding.inflate(inflater, parent, false)
        bindPositionListener(binding.gridView, binding, ::setPosition)
        // Next-focus links are cleared once, when the view is created, not on each bind.
        FocusLayoutHelper.clearNextFocus(binding.gridView)

        // subscribe for page fetch events
        binding.gridView.onPageGridListener = object : GridSectionView.OnPageGridListener {
            // Ignored unless the bound section is ready; see fetchCatalogData.
            override fun onNearEnd() = fetchCatalogData(binding, this@GridWithoutTabsSectionPresenter)
        }
        return binding
    }

    open fun bindCatalogSection(
        viewHolder: DataBoundLeanbackViewHolder,
        section: PagedGridSection?
    ) {
        if (section == null) return
        val binding = viewHolder.binding as AbstractGridSectionBinding
        val gridView = binding.gridView
        // A null paddingTop becomes 0; only the top padding changes, and the other three sides
        // keep the layout's values.
        val top = section.sectionParametersUiModel.paddingTop ?: 0
        gridView.setPadding(gridView.paddingLeft, top, gridView.paddingRight, gridView.paddingBottom)
        binding.setItem(section)
        bindSection(
            section,
            binding.textView,
            binding.gridView,
            binding.rootLayout
        )
        if (section.prefetchPending) {
            // The flag is cleared before fetching so that a later rebind does not send the
            // prefetch again; unlike the tabbed presenter, ready is left unchanged.
            section.prefetchPending = false
            fetchCatalogData(binding, this)
        }
    }

    fun setDataFetcher(dataFetcher: DataFetcher?) {
        this.dataFetcher = dataFetcher
    }

    open fun setPosition(view: AbstractGridSectionBinding, position: Int) {
        view.item?.position = position
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as AbstractGridSectionBinding
        // Only the listener is cleared here, because this presenter sets no loader.
        binding.item?.listener = null
        binding.setItem(null)
        binding.root.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    companion object {

        /**
         * Needs a row count, dimensions text and a fetcher; if any of them is null, no request is
         * made. minSpan is always null and maxSpan is the row count, so rowCount 3 sends maxSpan
         * 3. pageSize is the number of items the adapter already holds, and a null preview mode is
         * sent as NONE.
         */
        private fun fetchCatalogData(
            binding: AbstractGridSectionBinding,
            presenter: GridWithoutTabsSectionPresenter
        ) {
            val section = binding.item
            if (section == null || section.isReady() == false) return
            Logger.tag("GridSectionView").debug("fetchData")
            val parameters = section.sectionParametersUiModel
            val page = parameters.page
            val pageSize = section.gridAdapter.size()
            val sectionId = section.sectionId
            val rowCount = section.rowCount
            val dimensions = section.dimensionsText
            val showTitle = parameters.showTitle
            val previewType = parameters.previewMode ?: PreviewType.NONE
            val fetcher = presenter.dataFetcher
            if (rowCount != null && dimensions != null && fetcher != null) {
                fetcher.fetch(
                    page = page,
                    pageSize = pageSize,
                    sectionId = sectionId,
                    minSpan = null,
                    maxSpan = rowCount,
                    dimensionsText = dimensions,
                    sorting = DefaultSortingType(),
                    showTitle = showTitle,
                    previewType = previewType
                )
            }
        }
    }
}
