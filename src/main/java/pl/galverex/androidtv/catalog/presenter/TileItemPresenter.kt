/*
 * Wraps AspectRatioCardPresenter: card creation and binding go to it, and this class adds only the
 * click listener on the card's root.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.ItemSelectionListener

/**
 * Draws a catalog tile as an aspect-ratio card and reports a click on it to the listener, without
 * autoplay. A null item leaves the card as it was.
 */
class TileItemPresenter(
    var clickListener: ItemSelectionListener? = null
) : BasePresenter() {

    private val cardPresenter = AspectRatioCardPresenter()

    override fun createBinding(parent: ViewGroup?): ViewDataBinding = cardPresenter.createBinding(parent)

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // A null item returns before binding. A non-null item of another type makes the as-cast
        // throw ClassCastException.
        val tile = item as CatalogItemUiModel2? ?: return
        cardPresenter.bindItem(viewHolder, tile)
        // clickListener is read when the click happens, so a listener replaced after binding is
        // still the one called.
        viewHolder.binding.root.setOnClickListener { clickListener?.onItemSelected(tile, false) }
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        // Cleared before the card unbinds, so a recycled card cannot report the old tile.
        viewHolder.binding.root.setOnClickListener(null)
        cardPresenter.unbindItem(viewHolder)
    }
}
