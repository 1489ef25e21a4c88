/*
 * Presenter for the "more" tile at the end of a catalog row. createBinding inflates the dual
 * layout and sizes its top part from the spec in the parent grid's tag. bindItem then hands the
 * MoreItemUiModel to the binding and routes clicks on the bottom layout to clickListener.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseGridView
import app.binding2.DualLayoutBaseBinding
import app.catalog.card.AspectRatioCardPresenter
import logging.Logger
import app.catalog.models.MoreItemUiModel
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds

class CatalogMoreItemPresenter(
    var clickListener: ItemSelectionListener? = null,
    private val itemOptions: CatalogActionListener? = null
) : BasePresenter() {

    override fun createBinding(group: ViewGroup?): DualLayoutBaseBinding {
        val inflater = LayoutInflater.from(group?.context)
        val binding = DataBindingUtil.inflate<DualLayoutBaseBinding>(
            inflater,
            LayoutIds.catalogMoreItem, group, false
        )

        applyLayout(binding, group)

        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The nullable cast means a null row item is ignored by bindModel and leaves the previous
        // binding in place.
        bindModel(viewHolder, item as MoreItemUiModel?)
    }

    fun bindModel(viewHolder: DataBoundLeanbackViewHolder, item: MoreItemUiModel?) {
        item?.let {
            (viewHolder.binding as DualLayoutBaseBinding).setItem(item)
            (viewHolder.binding as DualLayoutBaseBinding).bottomLayout.setOnClickListener {
                clickListener?.onItemSelected(item, false)
            }
        }
    }

    // Width specs also fix the card width; the ratio always comes from the parent row's spec.
    private fun applyLayout(binding: DualLayoutBaseBinding, group: ViewGroup?) {
        if (group is BaseGridView) {
            (group.tag as? AspectRatioCardPresenter.AspectRatioSpec)?.let {
                Logger.log(it.toString())
                val layoutParams = binding.topLayout.layoutParams as ConstraintLayout.LayoutParams
                (it as? AspectRatioCardPresenter.AspectRatioSpec.WidthSpec)?.let { spec ->
                    layoutParams.width = spec.value
                }
                // For example, a spec of 4:3 gives "H, 4:3", so the top layout's height is three
                // quarters of its width.
                layoutParams.dimensionRatio = "H, " + it.aspectRatio.ratioWidth + ":" + it.aspectRatio.ratioHeight
                binding.topLayout.layoutParams = layoutParams
            }
        }
    }
}
