/*
 * Shows a banner section as a titled grid whose title, row height and item adapter come from a
 * BannerTextItem. createBinding makes the grid write its selected position back into the bound
 * section. bindSection reads that position again after it attaches the section's adapter, so a
 * rebound row reopens on the item that was last selected. The section's padding and gap also size
 * the banner presenter before the adapter is attached.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GridTitleBinding2
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter
import app.catalog.models.BannerTextItem
import pl.galverex.androidtv.catalog.CatalogClickListener

class BillboardSectionPresenter(
    private var listener: CatalogClickListener? = null
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): GridTitleBinding2 {
        val binding = GridTitleBinding2.inflate(LayoutInflater.from(parent?.context), parent, false)
        // Storing the position on the section, not on the view, lets setSelectedPosition in
        // bindSection restore it after the view is recycled.
        binding.gridView.setOnChildSelectedListener { _, _, position, _ ->
            binding.section?.currentIndex = position
        }
        FocusLayoutHelper.clearNextFocus(binding.gridView)
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindSection(viewHolder, item as BannerTextItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        super.unbindItem(viewHolder)
    }

    fun bindSection(viewHolder: DataBoundLeanbackViewHolder, item: BannerTextItem?) {
        // A null item leaves the view holder exactly as it was, including any earlier section and
        // adapter.
        item?.let { section ->
            val binding = viewHolder.binding as GridTitleBinding2
            binding.section = section
            binding.title.text = section.title ?: ""
            // The row fills the parent's width and takes its height from padding, so padding 300
            // gives a 300-pixel-tall row. The same padding becomes presenter 0's height and the
            // gap its width, so presenter 0 must be a BillboardPresenter or the cast throws.
            binding.root.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, section.padding)
            (section.bannerAdapter.presenterSelector.presenters[0] as BillboardPresenter).width = section.gap
            (section.bannerAdapter.presenterSelector.presenters[0] as BillboardPresenter).height = section.padding
            binding.gridView.run {
                attachItemBridgeAdapter(section.bannerAdapter)
                // This reads the currentIndex saved by the selection listener in createBinding.
                setSelectedPosition(section.currentIndex)
            }
        }
    }
}
