/*
 * Shows a catalog tile as a billboard with subtitle, title, poster and one action button, whose
 * click is reported through the listener. A binding is inflated once per holder and sized from
 * width and height. Each bind then refills it from the item, and unbind detaches the button's
 * click handler.
 */
package pl.galverex.androidtv.catalog.presenter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.DetailBinding
import app.catalog.models.CatalogTileItem
import util.applyTileTitleStyle
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

class BillboardPresenter(var listener: CatalogClickListener? = null) : BasePresenter() {

    /**
     * Read only in createBinding, so these must be set before holders are created; changing them
     * later does not resize views already inflated.
     */
    var width = 0
    var height = 0

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindItem(viewHolder = viewHolder, item = item as CatalogTileItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as DetailBinding).button.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): DetailBinding {
        val inflater = LayoutInflater.from(parent?.context)
        val itemBinding =
            DetailBinding.inflate(inflater, parent, false)
                .also {
                    // Both sizes default to 0 when never set.
                    it.root.layoutParams = ConstraintLayout.LayoutParams(width, height)
                }
        return itemBinding
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CatalogTileItem?) {
        // A null item leaves the view showing whatever it held before.
        item ?: return
        val itemBinding = viewHolder.binding as DetailBinding
        itemBinding.subtitle.text = item.subtitle
        itemBinding.title.text = item.title
        itemBinding.button.text = item.labelButton
        itemBinding.poster.loadImageFor(uri = Uri.parse(item.imageUrl))
        // The listener property is read at click time, so replacing it also affects holders
        // already bound.
        itemBinding.button.setOnClickListener { item.subtitle; listener?.onClickBannerButton(item, null) }
        itemBinding.subtitle.applyTileTitleStyle(item.showTileTitle)
    }

}
