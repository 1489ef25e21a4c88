/*
 * Binds a profile card that has two click targets, the card root and a badge, both reporting to
 * the one listener given at construction. A root click sends the profile with isEdit false and a
 * badge click sends it with isEdit true. The badge is visible while the root or the badge holds
 * focus and invisible otherwise. A lock icon shows only for profiles with secured access.
 */
package profile.presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.AvatarBindingBase
import app.ids.LayoutIds
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder
import pl.draribex.mobile.tv.utils.binding.loadImageFromUrl
import pl.galverex.androidtv.catalog.DrawableIds

class BindingProfilePresenter(private val listener: OnBindingClickListener) :
    BaseLeanbackPresenter() {

    override fun createBinding(parent: ViewGroup?): AvatarBindingBase {
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                LayoutIds.item_profile,
                parent,
                false
        )
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The foreground selector is applied before the null check, so even a null item gets it;
        // text, image, listeners and icon state are bound only for a non-null profile.
        val profile = item as ProfileUiModel?
        applyForeground((viewHolder.binding as AvatarBindingBase).avatar)
        if (profile != null) {
            with (viewHolder.binding as AvatarBindingBase) {
                // Passes the profile name and colour along with the avatar URL, which is null when
                // the profile has no avatar.
                loadImageFromUrl(avatar.getImageView(), profile.name, profile.model.avatar?.url, profile.model.color)
                label.text = profile.model.name

                root.setOnFocusChangeListener { view, hasFocus ->
                    onFirstFocusChanged(this, view, hasFocus)
                }

                badge.setOnFocusChangeListener { view, hasFocus ->
                    onSecondFocusChanged(this, view, hasFocus)
                }

                root.setOnClickListener { view -> onFirstClicked(profile, view) }
                badge.setOnClickListener { view -> onSecondClicked(profile, view) }

                icon.visibility = if (profile.isSecuredAccess()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun applyForeground(view: View) {
        val selector = ContextCompat.getDrawable(
                view.context,
                DrawableIds.selector_rounded_white_2dp
        )
        view.foreground = selector
    }

    /**
     * Reads view.isFocused rather than hasFocus. When the root loses focus, the badge stays
     * visible if the badge itself now has focus, so the user can move from the card to the badge
     * without the badge vanishing.
     */
    private fun onFirstFocusChanged(binding: AvatarBindingBase, view: View, hasFocus: Boolean) {
        if (view.isFocused) {
            binding.badge.visibility = View.VISIBLE
        } else {
            if (!binding.badge.isFocused) {
                binding.badge.visibility = View.INVISIBLE
            }
        }
    }

    private fun onSecondFocusChanged(binding: AvatarBindingBase, view: View, hasFocus: Boolean) {
        // Hides the badge whenever the badge loses focus; the root's listener shows it again
        // whenever the root is focused.
        if (!view.isFocused) {
            binding.badge.visibility = View.INVISIBLE
        }
    }

    private fun onFirstClicked(binding: ProfileUiModel, view: View) {
        listener.onClick(binding, false)
    }

    private fun onSecondClicked(binding: ProfileUiModel, view: View) {
        listener.onClick(binding, true)
    }

    interface OnBindingClickListener {
        fun onClick(profile: ProfileUiModel, isEdit: Boolean)
    }
}
