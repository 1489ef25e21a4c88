/*
 * Header row of the subscriptions list, built from a text-pair layout. create inflates it under
 * the parent with attachToRoot false, leaving attachment to the RecyclerView, and nothing is bound
 * after creation.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextPairBinding
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter.ItemViewHolder.HeaderViewHolder

class SubscriptionItemViewHolder private constructor(private val binding: TextPairBinding) :
    HeaderViewHolder(binding.root) {

    companion object SubscriptionItemViewHolderFactory {
        fun create(parent: ViewGroup): SubscriptionItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TextPairBinding.inflate(inflater, parent, false)
            return SubscriptionItemViewHolder(binding)
        }
    }
}
