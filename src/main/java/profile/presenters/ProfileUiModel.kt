/*
 * Wraps a Profile for display. It copies the id, uid, kid flag and name at construction, and
 * derives a one-letter initial and a secured-access flag from the profile. Equality covers only
 * the constructor values: model, isCurrent and isInEditMode.
 */
package profile.presenters

import androidx.databinding.ObservableField
import androidx.leanback.widget.DiffCallback
import app.menu.Profile
import java.io.Serializable
import java.util.Locale

data class ProfileUiModel constructor(
    val model: Profile,
    val isCurrent: Boolean = false,
    val isInEditMode: Boolean = false
) : Serializable {
    companion object {
        val DEFAULT_PROFILE = ProfileUiModel(Profile.empty)

        /**
         * Treats two models as the same item when their uids match, and as unchanged only when
         * data-class equality holds.
         */
        private val DIFF_CALLBACK: DiffCallback<ProfileUiModel> =
                object : DiffCallback<ProfileUiModel>() {
                    override fun areContentsTheSame(
                        oldItem: ProfileUiModel,
                        newItem: ProfileUiModel
                    ): Boolean {
                        return oldItem == newItem
                    }

                    override fun areItemsTheSame(
                        oldItem: ProfileUiModel,
                        newItem: ProfileUiModel
                    ): Boolean {
                        return oldItem.uid == newItem.uid
                    }
                }
    }

    val id: Int = model.id
    val uid: String = model.uid
    val isKid: Boolean = model.isKid
    /**
     * Mutable, but shortName is computed once from model.name in init, so assigning name later
     * changes neither shortName nor equality.
     */
    var name: String = model.name
    val shortName: ObservableField<String> = ObservableField("?")

    /**
     * False when the profile has no security options.
     */
    private val securedAccess: Boolean = model.securityOptions?.securedAccess ?: false

    init {
        shortName.set(initial(model.name))
    }

    fun isSecuredAccess(): Boolean {
        return securedAccess
    }

    // First letter of the name in upper case, or "?" for a blank name
    private fun initial(name: String): String {
        return if (name.isBlank()) "?" else name.substring(0, 1).uppercase(Locale.getDefault())
    }

}
