/*
 * Shows one subscription as a focusable card. create inflates the layout under the parent without
 * attaching it, and bind then pushes the item and the click and focus listeners onto the root
 * view.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PresenterBindingBase
import model.SubscriptionItem
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter.ItemViewHolder.ContentViewHolder

class SubscriptionCardViewHolder private constructor(private val binding: PresenterBindingBase) :
    ContentViewHolder(binding.root) {

    fun bind(
        item: SubscriptionItem,
        onClickListener: View.OnClickListener,
        onFocusChangeListener: View.OnFocusChangeListener
    ) {
        binding.setModel(item)
        binding.root.setOnClickListener(onClickListener)
        binding.root.onFocusChangeListener = onFocusChangeListener
        // The new model is applied right away instead of on the next frame, so a recycled card
        // does not briefly show the previous subscription.
        binding.executePendingBindings()
    }

    companion object SubscriptionCardViewHolderFactory {
        fun create(parent: ViewGroup): SubscriptionCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = PresenterBindingBase.inflate(inflater, parent, false)
            return SubscriptionCardViewHolder(binding)
        }
    }
}
