/*
 * Shows a catalog item as a banner card and passes clicks to an ItemSelectionListener and focus
 * changes to an optional callback. Each bind replaces the card's listeners with ones that capture
 * the new item. Unbinding removes the click listener before the base unbind runs.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.AbstractBannerBinding
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.ItemSelectionListener

class CatalogCardPresenter(
    private var listener: ItemSelectionListener?,
    private var focusListener: ((Boolean, CatalogItemUiModel2?) -> Unit)?
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): AbstractBannerBinding {
        val binding = AbstractBannerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindCard(viewHolder, item as CatalogItemUiModel2?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as AbstractBannerBinding
        // The focus listener is not removed here, but bindCard clears it at the start of the next
        // bind.
        binding.overlayView.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    fun bindCard(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        val binding = viewHolder.binding as AbstractBannerBinding
        // This clears the listener before the null check, so a recycled card bound to a null item
        // stops reporting its old item on focus.
        binding.overlayView.setOnFocusChangeListener(null)
        item?.let { catalogItem ->
            binding.overlayView.setOnFocusChangeListener { _, hasFocus ->
                focusListener?.invoke(hasFocus, catalogItem)
            }
            binding.setItem(catalogItem)
            // Clicks report the item with false as the second argument, the same call
            // CatalogItemPresenter makes.
            binding.overlayView.setOnClickListener { listener?.onItemSelected(catalogItem, false) }
        }
    }
}
