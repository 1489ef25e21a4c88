/*
 * Binds a selectable avatar tile. Each item's image is loaded from its URI together with the
 * profile name, and a click on the tile hands that item to the listener's onAvatarClick.
 */
package profile.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AvatarBinding
import app.ids.LayoutIds
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder
import pl.draribex.mobile.tv.utils.binding.loadImageFromUrl
import ui.detail.ProfileAvatarUiModel

class ProfileAvatarPresenter(private val listener: OnAvatarClickListener) :
    BaseLeanbackPresenter() {
    interface OnAvatarClickListener {
        fun onAvatarClick(profile: ProfileAvatarUiModel)
    }

    override fun createBinding(parent: ViewGroup?): AvatarBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            LayoutIds.item_profile_avatar,
            parent,
            false
        )
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        val profile = item as ProfileAvatarUiModel?
        if (profile != null) {
            // The URI is converted to a string for the loader and stays null when avatarUri is
            // null; no colour is passed.
            loadImageFromUrl(
                (viewHolder.binding as AvatarBinding).avatarView.getImageView(),
                profile.profileName,
                profile.avatarUri?.toString(),
                null
            )
            with (viewHolder.binding as AvatarBinding) {
                // Captures the profile from this bind, so a recycled view reports the item it was
                // last bound to.
                root.setOnClickListener { onAvatarClicked(profile, it) }
            }
        }
    }

    private fun onAvatarClicked(profile: ProfileAvatarUiModel, view: View) {
        listener.onAvatarClick(profile)
    }
}
