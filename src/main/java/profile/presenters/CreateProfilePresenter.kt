/*
 * Binds the create-profile tile and forwards clicks on its root to the listener's no-argument
 * onClick.
 */
package profile.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBinding2
import app.ids.LayoutIds
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder

class CreateProfilePresenter(private val listener: OnCreateClickListener) :
    BaseLeanbackPresenter() {

    /**
     * Called with no payload, because the tile carries no profile.
     */
    interface OnCreateClickListener {
        fun onClick()
    }

    override fun createBinding(parent: ViewGroup?): ImageTextBinding2 {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                LayoutIds.item_create_profile,
                parent,
                false
        )
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // A null item binds nothing.
        val create = item as AddProfileItem?
        create?.let {
            with (viewHolder.binding as ImageTextBinding2) {
                // A disabled item is drawn at 30% opacity. The click listener below is still set,
                // so taps on a dimmed tile still reach the listener.
                root.alpha = if (it.isEnabled) 1.0f else 0.3f
                root.setOnClickListener { view -> onCreateClicked(view) }
            }
        }
    }

    private fun onCreateClicked(view: View) {
        listener.onClick()
    }
}
