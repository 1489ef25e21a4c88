package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import logging.Logger
import app.catalog.models.PreviewType
import pagination.DataFetcher
import pl.galverex.androidtv.catalog.databinding.GridWithoutTabsCatalogSectionItemBinding
import catalog.section.PagedGridSection
import util.DefaultSortingType
import app.catalog.util.FocusLayoutHelper

/**
 * Presenter for a paged grid section without tabs; sorting is always the default type.
 */
open class GridWithoutTabsSectionPresenter(
    private var dataFetcher: DataFetcher? = null
) : GridSectionPresenter() {

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindCatalogSection(viewHolder, item as PagedGridSection?)
    }

    override fun createBinding(parent: ViewGroup?): GridWithoutTabsCatalogSectionItemBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val binding = GridWithoutTabsCatalogSectionItemBinding.inflate(inflater, parent, false)
        bindPositionListener(binding.gridWithoutTabsSectionView, binding, ::setPosition)
        FocusLayoutHelper.clearNextFocus(binding.gridWithoutTabsSectionView)

        // subscribe for page fetch events
        binding.gridWithoutTabsSectionView.setOnPageGridListener {
            fetchCatalogData(binding, this)
        }
        return binding
    }

    open fun bindCatalogSection(
        viewHolder: DataBoundLeanbackViewHolder,
        section: PagedGridSection?
    ) {
        if (section == null) return
        val binding = viewHolder.binding as GridWithoutTabsCatalogSectionItemBinding
        val gridView = binding.gridWithoutTabsSectionView
        // Without a section top padding the grid gets 0, which replaces any top padding left from
        // an earlier bind.
        val top = section.sectionParameters.paddingTop ?: 0
        gridView.setPadding(gridView.paddingLeft, top, gridView.paddingRight, gridView.paddingBottom)
        binding.item = section
        bindSection(
            section,
            binding.gridWithoutTabsCatalogTitle,
            binding.gridWithoutTabsSectionView,
            binding.gridWithoutTabsSectionContainer
        )
    }

    fun setDataFetcher(dataFetcher: DataFetcher?) {
        this.dataFetcher = dataFetcher
    }

    open fun setPosition(view: GridWithoutTabsCatalogSectionItemBinding, position: Int) {
        view.item?.setPosition(position)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as GridWithoutTabsCatalogSectionItemBinding
        // The listener is cleared before the item is dropped so the old section no longer calls
        // into this view.
        binding.item?.setListener(null)
        binding.item = null
        binding.root.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    companion object {

        private fun fetchCatalogData(
            binding: GridWithoutTabsCatalogSectionItemBinding,
            presenter: GridWithoutTabsSectionPresenter
        ) {
            val section = binding.item
            // Page events are ignored while no section is bound or the section is not ready.
            if (section == null || section.isReady() == false) return
            Logger.tag("GridSectionView").debug("fetchData")
            val parameters = section.sectionParameters
            val page = parameters.page
            // As in the tabbed grid, pageSize is the number of items loaded so far.
            val pageSize = section.gridAdapter.size()
            val sectionId = section.sectionId
            val rowCount = section.rowCount
            val dimensions = section.dimensionsText
            val showTitle = parameters.showTitle
            // A missing preview type falls back to NONE instead of being passed on as null.
            val previewType = parameters.previewType ?: PreviewType.NONE
            val fetcher = presenter.dataFetcher
            // A fetch needs the row count, the dimensions text and a fetcher; when any is null the
            // page request is dropped.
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
