/*
 * Base grid screen that lists user profiles and switches between them. After the grid's next
 * layout it resets the grid and starts observing the view model. Profile lists replace the grid
 * items, with an add-profile tile appended; loading flags toggle the progress indicator; and a
 * mode stream sets the title and button texts. Selecting a profile refreshes the menu, runs the
 * selection on an IO thread and then recreates the activity.
 */
package pl.draribex.mobile.tv.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.button.MaterialButton
import io.reactivex.rxkotlin.addTo
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import logging.Logger
import app.menu.Profile
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.main.activity.OnLogoutListener
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivityCallbacks
import pl.draribex.mobile.tv.ui.gui.profile.ProfileManagementViewModel
import pl.draribex.mobile.tv.utils.onNextLayout
import pl.galverex.android.i18n.I18nManager
import profile.presenters.AddProfileItem
import profile.presenters.ProfileUiModel
import tvdecoration.TvGridItemDecoration
import app.catalog.ui.BaseGridFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class ProfileSelectionFragment: BaseGridFragment() {

    /**
     * Both listeners are cast from the host context on every read. They are null when the activity
     * does not implement them, so calls through them do nothing.
     */
    private val logoutListener: OnLogoutListener? get() = requireContext() as? OnLogoutListener
    private val menuListener: MainActivityCallbacks? get() = requireContext() as? MainActivityCallbacks
    protected val viewModel by viewModel<ProfileManagementViewModel>()
    private val disposables = CompositeDisposable()

    /**
     * Registered as the fragment is constructed, because result registration must happen before
     * the fragment is created. An OK result refreshes the main menu.
     */
    protected val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                menuListener?.refresh()
            }
        }

    /**
     * Casts every entry to ProfileUiModel, so the list must hold only those. No matching id gives
     * -1, and the selection is left as it is.
     */
    private fun List<Any>.scrollToProfile(profile: Profile) {
        indexOfFirst { (it as ProfileUiModel).id == profile.id }
            .also { if (it >= 0) selectPosition(it) }
    }

    private fun recreateActivity() = requireActivity().recreate()

    private fun updateTitleText(text: String) {
        view?.findViewById<TextView>(ResourceIds.profileTitle)?.text = text
    }

    private fun applyButtonText(textButton: String) {
        view?.findViewById<MaterialButton>(ResourceIds.profileActionButton)?.text = textButton
        view?.findViewById<MaterialButton>(ResourceIds.profileActionButton)?.invalidate()
    }

    private fun updateButtonText(textButton: String) {
        view?.findViewById<MaterialButton>(ResourceIds.profileActionButton)?.post {
            applyButtonText(textButton)
        }
    }

    /**
     * end supplies the title's string id and start supplies the button's.
     */
    private fun bindUiState(state: EdgeInsets) {
        val i18nManager = I18nManager

        updateTitleText(i18nManager.getString(state.end))
        updateButtonText(i18nManager.getString(state.start))
    }

    private fun reloadProfiles() = resetGrid()

    private fun showProfiles(
        profiles: List<Any>,
        profileLimit: Int,
        selectedProfile: Profile
    ) {
        setItems(buildProfileList(profiles, profileLimit))
        profiles.scrollToProfile(selectedProfile)
    }

    /**
     * LiveData observers are bound to viewLifecycleOwner. The mode subscription is not
     * lifecycle-aware and ends only through disposables.clear().
     */
    private fun observeLiveData() {
        viewModel.profiles.observe(viewLifecycleOwner) {
            // The triple carries the profiles (null is treated as empty), the profile limit and
            // the profile to select.
            showProfiles(
                it.first.orEmpty(),
                it.second.toInt(),
                it.third
            )
        }
        viewModel.loading.observe(viewLifecycleOwner) { show ->
            showOrHideProgress(show)
        }


        viewModel.profileModeSubjectProperty
            .subscribe(
                { bindUiState(it) },
                { ErrorLogger(it) }
            )
            .addTo(disposables)
    }

    /**
     * Success and failure both lead to recreateActivity, so the screen is rebuilt after every
     * completed selection attempt.
     */
    fun selectProfile(profile: ProfileUiModel) {
        showOrHideProgress(true, false)
        // The menu rebinds with the new profile's items; the lock keeps its replayed click from
        // replacing this screen (and dropping the selection) before the activity is recreated.
        menuListener?.refresh()

        // Runs the selection off the main thread and recreates the activity on the main thread
        // once it completes or fails; errors are logged.
        viewModel.selectProfile(profile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { recreateActivity() },
                {
                    ErrorLogger(it)
                    recreateActivity()
                }
            )
            .addTo(disposables)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return TvGridItemDecoration(
            spacing = DimenRes.gridSpacing,
            topSpacing = DimenRes.gridTopSpacing,
            parentSize = view?.measuredWidth ?: 0
        )
    }

    override fun getPadding() = Padding(0, 0, 0, 0)

    override fun getNumColumns() = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DataBindingUtil.inflate<ViewDataBinding>(
        inflater,
        LayoutIds.fragmentProfileSelection,
        container,
        false
    ).root

    /**
     * Clearing first stops late selection or mode events from touching a destroyed view. clear()
     * keeps the container usable for the next view.
     */
    override fun onDestroyView() {
        disposables.clear()
        viewModel.profiles.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Deferred until the grid's next layout, so the grid is measured before profiles load and
        // observers attach.
        getGridView()?.onNextLayout {
            reloadProfiles()
            observeLiveData()

            onProfilesShown()
        }
    }

    /**
     * Appends one AddProfileItem, flagged true only while the count is below the limit. For
     * example, 3 profiles with limit 5 give true, and 5 with limit 5 give false.
     */
    open fun buildProfileList(profileList: List<Any>, profileLimit: Int): List<Any> =
        profileList.toMutableList().also {
            it.add(AddProfileItem(profileList.size < profileLimit))
        }

    open fun onProfilesShown() {}

    /**
     * Shared error callback that only logs.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) = Logger.e(e)
    }

    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

}
