/*
 * Presents a section row that holds a horizontal grid with a title. The row is laid out by the
 * view model's bindRow, using a shared item decoration and optional top padding. createBinding
 * wires the grid so that each child selection records its position into whichever model the
 * binding currently holds. bindItem lays out the row first and then stores the model in the
 * binding. unbindItem clears it again, so selections on an unbound row are dropped.
 */
package pl.galverex.androidtv.catalog.presenter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AbstractNLineGridBinding
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.bindRow
import app.catalog3.GridTextViewModel
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.DimenRes
import config.CatalogSectionConst
import section.SectionViewType
import tv.grid.decor.ThreeColumnSpacingDecoration

/**
 * When no decoration is passed, one default instance is created per presenter and handed to every
 * row it binds.
 */
class TwoLinePresenter(
    private val catalogSectionConst: CatalogSectionConst,
    private var listener: CatalogClickListener? = null,
    private val recycledViewPool: RecyclerView.ItemDecoration =
        ThreeColumnSpacingDecoration(DimenRes.EDGE, DimenRes.GAP, DimenRes.GAP)
) : BasePresenter() {

    override fun bindItem(
        viewHolder: DataBoundLeanbackViewHolder,
        item: Any?
    ) {
        bindItem(viewHolder, item as GridTextViewModel?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as AbstractNLineGridBinding).item = null
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): AbstractNLineGridBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val itemBinding =
            AbstractNLineGridBinding.inflate(inflater, parent, false)
                .apply {
                    // The lambda reads the bound item when a child is selected, so the position goes
                    // to whichever model is bound at that moment; the safe call skips it while
                    // none is bound.
                    gridView.setOnChildSelectedListener { parent, view, position, id ->
                        item?.position = position
                    }
                    FocusLayoutHelper.clearNextFocus(gridView)
                }
        return itemBinding
    }

    /**
     * Only SMALL sections get the dimension's pixel size as top padding, and every other view type
     * gets 0.
     */
    private fun getSectionPadding(resources: Resources) =
        if (catalogSectionConst.viewType == SectionViewType.SMALL) resources.getDimensionPixelSize(DimenRes.SECTION_PADDING) else 0

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: GridTextViewModel?) {
        // A null item leaves the previous model in the binding, so selections keep updating that
        // model.
        item ?: return
        item.bindRow(
            root = (viewHolder.binding as AbstractNLineGridBinding).rootLayout,
            horizontalGridView = (viewHolder.binding as AbstractNLineGridBinding).gridView,
            title = (viewHolder.binding as AbstractNLineGridBinding).titleView,
            itemDecoration = recycledViewPool,
            paddingTop = getSectionPadding((viewHolder.binding as AbstractNLineGridBinding).rootLayout.resources)
        )
        (viewHolder.binding as AbstractNLineGridBinding).item = item
    }
}
