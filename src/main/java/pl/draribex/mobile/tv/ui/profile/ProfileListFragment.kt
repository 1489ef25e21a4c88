/*
 * Shows the profiles in a leanback grid, with an add-profile cell while the limit allows.
 * buildProfileList appends that cell, and createRowPresenter binds profile cells and the add cell
 * to their own presenters. A click opens EditProfileActivity or selects a profile. For a profile
 * with secured access, selection waits for PinCodeActivity to return RESULT_OK.
 */
package pl.draribex.mobile.tv.ui.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.RecyclerView
import app.R
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.profile.edit.EditProfileActivity
import pl.draribex.mobile.tv.ui.profile.pin.PinCodeActivity
import pl.draribex.mobile.tv.utils.RtlHelper
import profile.presenters.AddProfileItem
import profile.presenters.BindingProfilePresenter
import profile.presenters.CreateProfilePresenter
import profile.presenters.ProfileUiModel

class ProfileListFragment : ProfileSelectionFragment() {

    companion object {
        fun newInstance(): ProfileListFragment {
            return ProfileListFragment()
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Only RESULT_OK runs the stored callback, so a cancelled
     * PIN screen selects nothing.
     */
    private val profileResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            selectNewProfileCallback?.invoke()
        }
    }

    private var selectNewProfileCallback: (() -> Unit)? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun createRowPresenter(): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(
                ProfileUiModel::class.java,
                BindingProfilePresenter(object : BindingProfilePresenter.OnBindingClickListener {
                    override fun onClick(profile: ProfileUiModel, isEdit: Boolean) {
                        if (isEdit) {
                            activityResultLauncher.launch(EditProfileActivity.createIntent(requireContext(), profile))
                        } else if (!profile.isCurrent) {
                            if (profile.isSecuredAccess()) {
                                // The callback is stored before launch because the result arrives
                                // later, in profileResultLauncher.
                                selectNewProfileCallback = { selectProfile(profile) }
                                profileResultLauncher.launch(PinCodeActivity.createIntent(requireContext()))
                            } else {
                                selectProfile(profile)
                            }
                        }
                    }
                })
            )

            addClassPresenter(
                AddProfileItem::class.java,
                CreateProfilePresenter(object : CreateProfilePresenter.OnCreateClickListener {
                    override fun onClick() {
                        // With a limit of 5, a count of 5 gives 4 < 5 and launches, while a count
                        // of 6 gives 5 < 5 and is ignored.
                        if (getItemCount2() - 1 < viewModel.getProfileLimit()) {
                            activityResultLauncher.launch(EditProfileActivity.createIntent(requireContext()))
                        }
                    }
                })
            )
        }
    }

    override fun getNumColumns() = 0

    override fun onStart() {
        super.onStart()

        // The cast requires MainActivity as host; any other activity throws ClassCastException
        // here.
        with(activity as MainActivity) {
            updateMenuTab(false)
            setShouldShowMenuTab(false)
            setLogoVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Right-to-left layouts send focus off the grid's right edge to sideMenu; otherwise the
        // left edge is used.
        if (RtlHelper.isRtl()) {
            getGridView()?.nextFocusRightId = R.id.sideMenu
        } else {
            getGridView()?.nextFocusLeftId = R.id.sideMenu
        }
    }

    override fun buildProfileList(profileList: List<Any>, profileLimit: Int): List<Any> {
        return profileList.toMutableList<Any>().apply {
            // With 3 profiles and a limit of 5, this gives 4 items ending in AddProfileItem(true).
            // With 5 profiles, the list is returned unchanged. The argument repeats this guard, so
            // it is always true.
            if (profileList.size < profileLimit) {
                add(AddProfileItem(profileList.size < profileLimit))
            }
        }
    }
}
