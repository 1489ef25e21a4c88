/*
 * Hosts the consent screen as a fragment whose buttons call an activity-shared CmpViewModel and
 * whose child screens are driven by that model's LiveData. show() builds it with two boolean
 * arguments and puts it on the back stack. onViewCreated then wires the observers and buttons and
 * opens either the notice or the privacy settings as a child. Button presses go to the view model,
 * which answers through openDialogAction, loadingState, settingsEnabled, saveAction and exitState.
 * handleAction opens the requested child screen and turns the view model's privacy mode off, so a
 * later save press stores selections instead of reopening settings.
 */
package pl.galverex.androidtv.cmp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kl.ViewIds
import ll.CmpMainBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsFragment
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.detail.PurposeDetailFragment
import pl.galverex.androidtv.cmp.ui.privacysettings.detail.VendorDetailFragment

internal class CmpMainFragment : Fragment() {

    companion object {
        private const val ARG_REVOKE_AVAILABLE = "ARG_REVOKE_AVAILABLE"
        private const val ARG_SKIP_CMP_NOTICE = "ARG_SKIP_CMP_NOTICE"
        private const val TAG = "CMP_MAIN_FRAGMENT"
        /**
         * Creates the fragment with its two flags in the arguments bundle and replaces whatever is
         * in containerId with it. TAG serves as both the fragment tag and the back stack entry
         * name. Making it the primary navigation fragment lets its child fragment manager take
         * back presses.
         */
        fun show(
            containerId: Int,
            fragmentManager: FragmentManager,
            revokeAvailable: Boolean,
            skipCmpNotice: Boolean
        ) {
            CmpMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_REVOKE_AVAILABLE, revokeAvailable)
                    putBoolean(ARG_SKIP_CMP_NOTICE, skipCmpNotice)
                }
            }.let {
                fragmentManager.beginTransaction()
                    .setPrimaryNavigationFragment(it)
                    .replace(containerId, it, TAG)
                    .addToBackStack(TAG).commit()
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every use goes through binding?.let and
     * does nothing while no view exists.
     */
    private var binding: CmpMainBinding? = null
    /**
     * Koin's sharedViewModel returns the instance scoped to the host activity, so state such as
     * privacy mode outlives this fragment's view.
     */
    private val viewModel by sharedViewModel<CmpViewModel>()

    /**
     * Wired to advancedSettingsBtn. While privacy mode is still on it opens the privacy settings,
     * otherwise it saves; it makes the same call as onSaveChangesClick.
     */
    private fun onSaveClick(view: View) {
        viewModel.saveSelectionsOrShowSettings()
    }

    private fun onAcceptAllClick(view: View) {
        viewModel.acceptAll()
    }

    private fun onRevokeClick(view: View) {
        viewModel.revokeAll()
    }

    private fun onSaveChangesClick(view: View) {
        viewModel.saveSelectionsOrShowSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists; its subscription is the one
        // that the view model's save, accept and revoke paths dispose.
        viewModel.checkDefaultTcString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CmpMainBinding.inflate(inflater, container, false)
        .let { binding = it; it.root }

    override fun onDestroyView() {
        // Nulling the binding first turns later callbacks into updateProgress, enableSaveButton or
        // updateButtons into no-ops. The selection cache is reset on every view teardown,
        // including when the fragment is popped off the back stack.
        binding = null
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.exitState.removeObservers(viewLifecycleOwner)
        viewModel.noticeFailure.removeObservers(viewLifecycleOwner)
        viewModel.resetCmpCache()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial remote-control focus goes to the notice container; updateProgress moves it to
        // acceptAllBtn once loading ends.
        binding?.noticeContainer?.requestFocus()
        viewModel.loadingState.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
        viewModel.openDialogAction.observe(viewLifecycleOwner) {
            handleAction(it)
        }
        viewModel.exitState.observe(viewLifecycleOwner) {
            (activity as? CmpMainActivity)?.handleState(it)
        }
        viewModel.saveAction.observe(viewLifecycleOwner) {
            enableSaveButton()
        }
        viewModel.settingsEnabled.observe(viewLifecycleOwner) {
            updateButtons(it)
        }
        binding?.let {
            // getBoolean returns false for a missing key, and == true also covers null arguments,
            // so the revoke button keeps its inflated state unless the flag was passed as true.
            if (arguments?.getBoolean(ARG_REVOKE_AVAILABLE) == true) {
                it.revokeBtn.isVisible = true
                it.revokeBtn.setOnClickListener(::onRevokeClick)
            }
            it.saveChangesBtn.setOnClickListener(::onSaveChangesClick)
            it.advancedSettingsBtn.setOnClickListener(::onSaveClick)
            it.acceptAllBtn.setOnClickListener(::onAcceptAllClick)

            // Chooses the first child screen: privacy settings at once when the notice is skipped,
            // otherwise the notice inside noticeContainer. Privacy mode is not changed on this
            // path, so the first save press still emits ShowPrivacySettings.
            if (arguments?.getBoolean(ARG_SKIP_CMP_NOTICE) == true) {
                PrivacySettingsFragment.show(
                    childFragmentManager = childFragmentManager,
                    viewMode = PrivacySettingsViewModel.Screen.PRIVACY_SETTINGS
                )
            } else {
                CmpNoticeFragment.show(it.noticeContainer.id, childFragmentManager)
            }
        }
    }

    /**
     * Loading and buttons are mutually exclusive. True shows the spinner and hides the whole
     * button row; false reverses this and focuses acceptAllBtn so the remote has a target.
     */
    private fun updateProgress(visible: Boolean) {
        binding?.let {
            it.cmpNoticeProgress.isVisible = visible
            it.buttonsContainer.isGone = visible
            if (!visible) {
                it.acceptAllBtn.requestFocus()
            }
        }
    }

    /**
     * Each branch opens the requested screen as a child and then turns privacy mode off.
     * setPrivacyMode(false) posts settingsEnabled=false, which swaps advancedSettingsBtn for
     * saveChangesBtn. Example: the first press on advanced settings yields ShowPrivacySettings,
     * the settings open and the buttons swap. Pressing save changes then reaches saveSelections,
     * which posts ExitState.Saved.
     */
    private fun handleAction(action: CmpViewModel.Action) {
        viewModel.loadingState.postValue(true)
        when (action) {
            CmpViewModel.Action.ShowPrivacySettings -> {
                PrivacySettingsFragment.show(
                    childFragmentManager = childFragmentManager,
                    viewMode = PrivacySettingsViewModel.Screen.PRIVACY_SETTINGS,
                    addToBackStack = true
                )
                viewModel.setPrivacyMode(false)
            }
            is CmpViewModel.Action.ShowPartnerList -> {
                // isCustom picks the custom partner list screen; allPartnersEnabled decides
                // whether that screen gets a back button.
                val screen = if (action.isCustom) {
                    PrivacySettingsViewModel.Screen.CUSTOM_PARTNER_LIST
                } else {
                    PrivacySettingsViewModel.Screen.PARTNER_LIST
                }
                PrivacySettingsFragment.show(
                    childFragmentManager = childFragmentManager,
                    viewMode = screen,
                    hasBackBtn = action.allPartnersEnabled,
                    addToBackStack = true
                )
                viewModel.setPrivacyMode(false)
            }
            is CmpViewModel.Action.ShowPurposeDetail -> {
                // Both detail screens go into ViewIds.detailContainer rather than noticeContainer.
                PurposeDetailFragment.show(
                    container = ViewIds.detailContainer,
                    childFragmentManager = childFragmentManager,
                    detail = action.purposeDetail
                )
                viewModel.setPrivacyMode(false)
            }
            is CmpViewModel.Action.ShowVendorDetail -> {
                VendorDetailFragment.show(
                    container = ViewIds.detailContainer,
                    childFragmentManager = childFragmentManager,
                    detail = action.vendorDetail
                )
                viewModel.setPrivacyMode(false)
            }
        }
    }

    /**
     * Triggered by saveAction, which the view model emits from clearSaveAction. This method only
     * enables the button and restores full opacity; it never disables it.
     */
    private fun enableSaveButton() {
        binding?.let {
            it.saveChangesBtn.isEnabled = true
            it.saveChangesBtn.alpha = 1f
        }
    }

    /**
     * True means privacy mode is on, so advanced settings is shown and save changes is hidden;
     * false shows the reverse pair.
     */
    private fun updateButtons(visible: Boolean) {
        binding?.let {
            it.advancedSettingsBtn.isVisible = visible
            it.saveChangesBtn.isVisible = !visible
            it.advancedSettingsBtn.nextFocusLeftId = 0
        }
    }
}
