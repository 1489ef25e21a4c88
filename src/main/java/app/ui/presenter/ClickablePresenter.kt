/*
 * A singleton Leanback presenter that inflates CarouselBinding rows and binds CarouselItem data.
 * On each bind it installs a click handler that calls the shared clickListener. Because it is an
 * object, the listener is one value shared by every place this presenter is used.
 */
package app.ui.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CarouselBinding
import ui.detail.CarouselItem
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder

object ClickablePresenter : BaseLeanbackPresenter() {

    /**
     * Starts as a no-op lambda. Setting it to null makes clicks do nothing.
     */
    var clickListener: ((item: CarouselItem) -> Unit)? = {}

    override fun initViewHolder(viewHolder: DataBoundLeanbackViewHolder) {
        super.initViewHolder(viewHolder)
        val vh = viewHolder.binding as CarouselBinding
        // A new holder has no click handler until bindItem sets one for a concrete item.
        vh.root.setOnClickListener(null)
    }

    override fun createBinding(parent: ViewGroup?): CarouselBinding {
        val inflater = LayoutInflater.from(parent?.context)
        return CarouselBinding.inflate(inflater, parent, false)
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // A non-CarouselItem item throws ClassCastException here.
        bindItem(viewHolder, item as CarouselItem?)
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CarouselItem?) {
        // A null item leaves a reused holder with its previous item and click handler.
        if (item == null) {
            return
        }
        val vh = viewHolder.binding as CarouselBinding
        vh.item = item
        // The handler captures this item, and each rebind replaces it. The listener is read at
        // click time, so later changes to clickListener still take effect.
        vh.root.setOnClickListener {
            clickListener?.invoke(item)
        }
        viewHolder.view.onFocusChangeListener
    }
}
