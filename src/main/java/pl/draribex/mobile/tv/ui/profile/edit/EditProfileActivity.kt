/*
 * Screen that edits an existing profile, or creates a new one when createIntent was given no
 * profile. onCreate inflates the layout and fills the views from the extra. It then subscribes to
 * the view model's results and wires the click handlers. An avatar picked in
 * ProfileAvatarListActivity is held in selectedAvatar until Done is pressed. Done validates the
 * typed name and sends an update or an add to the view model. The screen closes only on a
 * successful result, and only an update also reports RESULT_OK.
 */
package pl.draribex.mobile.tv.ui.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.button.MaterialButton
import app.menu.Profile
import app.menu.ProfileAvatar
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.profile.ProfileManagementViewModel
import profile.presenters.ProfileUiModel
import pl.draribex.mobile.tv.ui.profile.avatar.CircleAvatarView
import pl.draribex.mobile.tv.ui.profile.avatarlist.ProfileAvatarListActivity
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.draribex.mobile.tv.utils.binding.loadImageFromUrl
import pl.galverex.android.i18n.I18nManager
import res.R

class EditProfileActivity : BaseProfileActivity() {

    private val viewModel: ProfileManagementViewModel by viewModel()

    /**
     * Seeded from the existing profile in showProfile and replaced by the picker's result, so in
     * add mode it stays null until an avatar is picked.
     */
    private var selectedAvatar: ProfileAvatar? = null
    /**
     * Each view property runs findViewById again on every read, so none may be read before
     * setContentView in onCreate.
     */
    private val header: TextView by viewDelegate(R.id.header)
    private val subHeader: TextView by viewDelegate(R.id.sub_header)
    private val nameButton: MaterialButton by viewDelegate(R.id.click_name_profile)
    private val avatarButton: MaterialButton by viewDelegate(R.id.edit_picture)
    private val kidsContentLabel: TextView by viewDelegate(R.id.child_content_text)
    private val kidsContentCheckBox: CheckBox by viewDelegate(R.id.child_content_checkbox)
    private val circleAvatarView: CircleAvatarView by viewDelegate(R.id.avatar_profile)
    private val deleteButton: MaterialButton by viewDelegate(R.id.delete_profile)
    private val doneButton: MaterialButton by viewDelegate(R.id.click_done_button)
    private val nameInput: EditProfileEditText by viewDelegate(R.id.edit_profile_text)
    private val errorNameTextView: TextView by viewDelegate(R.id.error_name_text_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bindProfileState, which reads the view properties.
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.profile_edit)
        bindProfileState(profile)

        observeViewModel()
        bindClickListeners()
    }

    private fun observeViewModel() {
        // A false result leaves the screen open, and true closes it without setting a result.
        viewModel.deleteProfileResult.observe(this) {
            if (it) {
                finish()
            }
        }

        // Only a successful update sets RESULT_OK for the caller; any other outcome keeps the
        // screen open.
        viewModel.updateProfileResult.observe(this) {
            if (it == ProfileManagementViewModel.ProfileUpdateResult.SUCCESS) {
                finishWithResult()
            }
        }

        viewModel.addProfileResult.observe(this) {
            if (it == ProfileManagementViewModel.ProfileAddResult.SUCCESS) {
                finish()
            }
        }

        // Grows the avatar by 20% over 100 ms while it has focus, and shrinks it back to 1.0 when
        // focus leaves.
        circleAvatarView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                animateScale(v, 1.2f, 1.2f, 100)
            } else {
                animateScale(v, 1.0f, 1.0f, 100)
            }
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val avatarPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val intent = it.data
            selectedAvatar = intent?.getSerializableExtra("AVATAR_RESULT") as? ProfileAvatar
            // Keeps the profile's name and colour and swaps only the image URL; in add mode both
            // are passed as null.
            loadAvatar(profile?.model?.name, selectedAvatar?.url, profile?.model?.color)
        }
    }

    /**
     * Edit mode copies the existing model, so fields other than avatar, name and kid flag carry
     * over. Add mode builds a fresh Profile with empty string fields.
     */
    private fun saveProfile(profileName: String) {
        if (profile != null) {
            viewModel.updateProfile(
                profile!!.model.copy(
                    avatar = selectedAvatar,
                    name = profileName,
                    isKid = kidsContentCheckBox.isChecked
                )
            )
        } else {
            val isKid = kidsContentCheckBox.isChecked
            viewModel.addProfile(
                // kid profiles use type 8, regular ones 18
                Profile(0, "", "", "", "", selectedAvatar, profileName, isKid, if (isKid) 8 else 18)
            )
        }
    }

    private fun bindClickListeners() {
        doneButton.setOnClickListener {
            // A name that is too short shows the error text and saves nothing, and a valid one
            // first clears any earlier error.
            val profileName = nameInput.text.toString()

            when {
                isNameValid(profileName) -> {
                    clearError()
                    saveProfile(profileName)
                }
                else -> showNameError()
            }
        }

        deleteButton.setOnClickListener {
            // Does nothing in add mode, where showEmptyProfile also hides the button.
            profile?.let { viewModel.deleteProfile(it.model) }
        }

        // Focuses the name field and then asks the soft keyboard to show for it.
        nameButton.setOnClickListener {
            nameInput.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
        }

        avatarButton.setOnClickListener {
            val intent = Intent(this, ProfileAvatarListActivity::class.java)
            avatarPicker.launch(intent)
        }

        circleAvatarView.setOnClickListener {
            val intent = Intent(this, ProfileAvatarListActivity::class.java)
            avatarPicker.launch(intent)
        }
    }

    private fun showProfile(profile: ProfileUiModel) {
        selectedAvatar = profile.model.avatar
        loadAvatar(profile.model.name, selectedAvatar?.url, profile.model.color)
        findViewById<EditText>(R.id.edit_profile_text).setText(profile.model.name)
        deleteButton.visibility = getProfileVisibility(profile)
        header.text = I18nManager.getString(R.string.profile_update_text)
        kidsContentCheckBox.isChecked = profile.isKid

        // For the current profile the kids checkbox is disabled and its label greyed, and
        // getProfileVisibility has already hidden delete.
        if (profile.isCurrent) {
            subHeader.text = I18nManager.getString(R.string.profile_update_current_text)
            kidsContentCheckBox.isEnabled = false
            kidsContentLabel.setTextColor(ContextCompat.getColor(this, R.color.text_disabled))
        } else {
            subHeader.text = ""
        }
    }

    private fun loadAvatar(profileName: String?, avatarUrl: String?, colorString: String?) {
        loadImageFromUrl(circleAvatarView.getImageView(), profileName, avatarUrl, colorString)
    }

    private fun bindProfileState(profile: ProfileUiModel?) {
        if (profile != null) {
            showProfile(profile)
        } else {
            showEmptyProfile()
        }

        // Puts the cursor after any prefilled name; in add mode the text is empty, so the
        // selection is 0.
        circleAvatarView.resetElevation()
        with(findViewById<EditText>(R.id.edit_profile_text)) {
            setSelection(text.length, text.length)
        }

        // In right-to-left layouts the avatar button shows the right-arrow icon at its start side.
        if (RtlHelper.isRtl()) {
            avatarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_arrow_right, 0, 0, 0)
        }
    }

    private fun showEmptyProfile() {
        deleteButton.visibility = View.GONE
        circleAvatarView.getImageView().setImageResource(R.drawable.ic_profile_avatar)
        header.text = I18nManager.getString(R.string.profile_add_text)
        subHeader.text = I18nManager.getString(R.string.profile_add_sub_text)
    }

    private fun showNameError() {
        setErrorText(I18nManager.getString(R.string.profile_add_edit_profile_nick_error))
    }

    private fun setErrorText(text: String) {
        errorNameTextView.text = text
    }

    private fun clearError() {
        setErrorText("")
    }

    companion object {
        /**
         * With no profile the screen opens in add mode; the "profile" key matches the one the base
         * class reads.
         */
        fun createIntent(context: Context, profile: ProfileUiModel? = null): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("profile", profile)
            return intent
        }
    }
}
