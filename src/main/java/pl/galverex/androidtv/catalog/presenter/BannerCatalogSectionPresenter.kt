/*
 * Renders a banner row of the catalog. Each BannerItem becomes the view model of an inflated
 * GridRowBinding, and the item's bannerAdapter feeds the row's horizontal list. The row writes the
 * selected position into the view model's currentIndex, and binding restores that index, so a
 * recycled or rebound row reopens on the same banner.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GridRowBinding
import app.catalog.models.BannerItem
import pl.galverex.androidtv.catalog.CatalogClickListener
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter

class BannerCatalogSectionPresenter(var listener: CatalogClickListener? = null) : BasePresenter() {

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        onBindViewHolder(viewHolder, item as BannerItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): GridRowBinding {
        val b = GridRowBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        b.apply {
            // Fires on every selection change. The null-safe viewModel access makes it do nothing
            // while no BannerItem is bound yet.
            list.setOnChildSelectedListener { _, _, position, _ ->
                viewModel?.apply {
                    currentIndex = position
                }
            }
            FocusLayoutHelper.clearNextFocus(list)
        }
        return b
    }

    public fun onBindViewHolder(
        viewHolder: DataBoundLeanbackViewHolder,
        item: BannerItem?
    ) {
        item?.apply {
            with(viewHolder.binding as GridRowBinding) {
                viewModel = this@apply
                // The row height and the first presenter's card height both come from padding, and
                // the card width comes from gap. presenters[0] must be a BannerPresenter, or the
                // cast throws.
                root.layoutParams =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding)

                (bannerAdapter.presenterSelector.presenters[0] as BannerPresenter).setCardWidth(
                    gap)
                (bannerAdapter.presenterSelector.presenters[0] as BannerPresenter).setCardHeight(
                    padding)

                list.apply {
                    attachItemBridgeAdapter(item.bannerAdapter)
                }
                list.setSelectedPosition(currentIndex)
            }
        }
    }

}
