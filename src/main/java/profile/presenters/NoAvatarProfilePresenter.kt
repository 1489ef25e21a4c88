/*
 * Binds the placeholder tile shown for a missing avatar. A click on its root calls the listener's
 * onClick with no arguments, and a null item gets no click listener from this bind.
 */
package profile.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CardImageBinding
import app.ids.LayoutIds
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder

class NoAvatarProfilePresenter(
        private val listener: OnNoAvatarClickListener
) : BaseLeanbackPresenter() {

    interface OnNoAvatarClickListener {
        fun onClick()
    }

    override fun createBinding(parent: ViewGroup?): CardImageBinding {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                LayoutIds.item_profile_no_avatar,
                parent,
                false
        )
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        val noAvatar = item as NoAvatarProfileItem?
        noAvatar?.let {
            with (viewHolder.binding as CardImageBinding) {
                // Only the click listener is bound; the layout is shown as inflated and takes no
                // data from the item.
                root.setOnClickListener { view -> onNoAvatarClicked(view) }
            }
        }
    }

    private fun onNoAvatarClicked(view: View) {
        listener.onClick()
    }

}
