package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.GridTitleBinding
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter
import app.catalog.models.BannerTextItem
import pl.galverex.androidtv.catalog.CatalogClickListener

/**
 * Presents a titled billboard row whose inner grid remembers its selected position in the bound
 * section.
 */
class BillboardSectionPresenter(
    private var listener: CatalogClickListener? = null
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): GridTitleBinding {
        val binding = GridTitleBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        // Writes each newly selected position back to the section so a rebind restores the same
        // item.
        binding.billboardSectionHorizontalGridView.setOnChildSelectedListener { _, _, position, _ ->
            binding.section?.currentIndex = position
        }
        FocusLayoutHelper.clearNextFocus(binding.billboardSectionHorizontalGridView)
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindSection(viewHolder, item as BannerTextItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        super.unbindItem(viewHolder)
    }

    fun bindSection(viewHolder: DataBoundLeanbackViewHolder, item: BannerTextItem?) {
        item?.let { section ->
            val binding = viewHolder.binding as GridTitleBinding
            binding.section = section
            binding.title.text = section.title ?: ""
            // The section's padding value sets the container height.
            binding.billboardContainer.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, section.padding)
            (section.adapter.presenterSelector.presenters[0] as BillboardCatalogItemPresenter<*>).gap = section.gap
            (section.adapter.presenterSelector.presenters[0] as BillboardCatalogItemPresenter<*>).padding = section.padding
            binding.billboardSectionHorizontalGridView.run {
                attachItemBridgeAdapter(section.adapter)
                // Moves the grid back to the position stored in the section once the adapter is
                // attached.
                setSelectedPosition(section.currentIndex)
            }
        }
    }
}
