/*
 * Wraps a profile avatar for a list, with its id and parsed image Uri. The name is shown only for
 * a non-empty name on an avatar that is not the current one.
 */
package ui.detail

import android.net.Uri
import androidx.leanback.widget.DiffCallback
import app.menu.ProfileAvatar

data class ProfileAvatarUiModel(
    val model: ProfileAvatar,
    val profileName: String,
    private val isCurrentAvatar: Boolean,
) {

    val modelId: Int = model.id

    val avatarUri: Uri = Uri.parse(model.url)

    private val showName: Boolean = profileName.isNotEmpty() && !isCurrentAvatar

    companion object {
        private val DIFF_CALLBACK = object : DiffCallback<ProfileAvatarUiModel>() {
            override fun areItemsTheSame(oldItem: ProfileAvatarUiModel, newItem: ProfileAvatarUiModel): Boolean {
                return oldItem.modelId == newItem.modelId
            }

            override fun areContentsTheSame(oldItem: ProfileAvatarUiModel, newItem: ProfileAvatarUiModel): Boolean {
                // Data class equality covers only the constructor values model, profileName and
                // isCurrentAvatar. The body properties are derived from them.
                return oldItem == newItem
            }
        }
    }
}
