/*
 * Presents a section row with a horizontal grid, a title and a logo image. createBinding wires the
 * grid to record each selected child position into the currently bound view model. bindItem first
 * lays out the row through bindRow with optional top padding, then stores the view model in the
 * binding, then loads the logo. unbindItem removes the view model, so selections made while the
 * view is recycled are ignored.
 */
package pl.galverex.androidtv.catalog.presenter

import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.binding2.GridImageBaseBinding
import app.catalog.util.AspectMode
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.bindRow
import app.catalog3.GridImageViewModel
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import config.CatalogSectionConst
import section.SectionViewType

class TwoLineWithLogoPresenter(
    private val catalogSectionConst: CatalogSectionConst,
    private var listener: CatalogClickListener? = null
) : BasePresenter() {

    /**
     * For example, a SMALL section gets the SECTION_PADDING dimension in pixels as top padding,
     * and every other view type gets 0.
     */
    private fun getSectionPadding(resources: Resources) =
        if (catalogSectionConst.viewType == SectionViewType.SMALL) resources.getDimensionPixelSize(
            DimenRes.SECTION_PADDING
        ) else 0

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindItem(viewHolder, item as GridImageViewModel?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as GridImageBaseBinding).viewModel = null
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): GridImageBaseBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val itemBinding =
            GridImageBaseBinding.inflate(inflater, parent, false).apply {
                // The position goes to whichever view model is bound when a child is selected;
                // the safe call skips it while none is bound.
                twoLineWithLogoList.setOnChildSelectedListener { parent, view, position, id ->
                    viewModel?.position = position
                }
                FocusLayoutHelper.clearNextFocus(twoLineWithLogoList)
            }
        return itemBinding
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: GridImageViewModel?) {
        // A null item skips binding and keeps the previous view model and logo in place.
        item ?: return
        // Unlike the text-only row, no item decoration is passed, so bindRow receives only the
        // root, grid, title and padding.
        item.bindRow(
            root = (viewHolder.binding as GridImageBaseBinding).twoLineWithLogoRoot,
            horizontalGridView = (viewHolder.binding as GridImageBaseBinding).twoLineWithLogoList,
            title = (viewHolder.binding as GridImageBaseBinding).twoLineWithLogoTitle,
            paddingTop = getSectionPadding((viewHolder.binding as GridImageBaseBinding).twoLineWithLogoRoot.resources)
        )
        (viewHolder.binding as GridImageBaseBinding).viewModel = item

        (viewHolder.binding as GridImageBaseBinding).twoLineWithLogoImageView.loadImageFor(
            uri = Uri.parse(item.logoImage),
            scaleType = ImageView.ScaleType.CENTER_CROP,
            calculateAspect = AspectMode.HEIGHT
        )


    }
}
