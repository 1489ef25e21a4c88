/*
 * Shows a list of privacy settings in a RecyclerView and picks what to load from its arguments:
 * the partner list, the custom partner list, or the general settings screen. Consent and
 * legitimate-interest toggles go to this fragment's own view model. Navigation clicks are posted
 * as actions on a CmpViewModel shared with the activity, which opens the matching dialog. Item
 * lists arrive through the state LiveData and are submitted to the adapter, and loading flags are
 * forwarded to the shared view model. Observers and the back-press callback are tied to the view
 * lifecycle and released in onDestroyView.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import resources.R
import databinding.PrivacySettingsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection
import pl.galverex.androidtv.cmp.ui.CmpViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsViewModel.Screen
import utils.ExternalLinks

class PrivacySettingsFragment : Fragment() {

    private val viewModel: PrivacySettingsViewModel by viewModel()

    private val sharedViewModel: CmpViewModel by sharedViewModel()

    companion object {
        private const val TAG = "PRIVACY_SETTINGS"

        private const val ARG_VIEW_MODE = "ARG_VIEW_MODE"
        private const val ARG_HAS_BACK_BTN = "ARG_HAS_BACK_BTN"

        // Replaces whatever is in cmp_settings_container with a new instance tagged TAG. A back
        // stack entry is added only when addToBackStack is true, so popBackStack from the title
        // back button returns to the replaced content only in that case.
        fun show(
            childFragmentManager: FragmentManager,
            viewMode: Screen,
            hasBackBtn: Boolean = false,
            addToBackStack: Boolean = false
        ) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.cmp_settings_container, PrivacySettingsFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable(ARG_VIEW_MODE, viewMode)
                            // This flag is read back in onViewCreated as the allPartners argument
                            // of showPartnerList, not as a back-button toggle.
                            putBoolean(ARG_HAS_BACK_BTN, hasBackBtn)
                        }
                    }, TAG
                )
                .apply {
                    if (addToBackStack) {
                        addToBackStack(TAG)
                    }
                }
                .commit()
        }
    }

    private var binding: PrivacySettingsBinding? = null

    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivacySettingsBinding.inflate(inflater, container, false)
        // Non-null here because binding was assigned on the line above.
        return binding!!.root
    }

    /**
     * VENDORS and CUSTOM_VENDORS both open the partner list with allPartnersEnabled true and
     * differ only in isCustom. postValue hands the action to the main thread later rather than
     * dispatching it immediately.
     */
    private fun selectSection(section: NoticeSection) {
        sharedViewModel.openDialogAction.postValue(when (section) {
            NoticeSection.VENDORS -> CmpViewModel.Action.ShowPartnerList(
                isCustom = false,
                allPartnersEnabled = true
            )

            NoticeSection.CUSTOM_VENDORS -> CmpViewModel.Action.ShowPartnerList(
                isCustom = true,
                allPartnersEnabled = true
            )

            NoticeSection.SETTINGS -> CmpViewModel.Action.ShowPrivacySettings
        })
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view be collected; later updateItems calls go
        // through binding?. and skip the adapter update.
        binding = null

        viewModel.state.removeObservers(viewLifecycleOwner)
        viewModel.screenLive.removeObservers(viewLifecycleOwner)

        // Removes the callback from the dispatcher if one was registered, so a later view does not
        // inherit it.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the shared view model leaves privacy mode whenever this
        // screen is shown again.
        sharedViewModel.setPrivacyMode(false)

        binding?.recyclerView?.run {
            // Without an item animator, resubmitted lists, such as after a checkbox toggle, redraw
            // rows in place instead of animating the change.
            itemAnimator = null
            // The trusted-partners button opens the non-custom list with allPartnersEnabled false,
            // while the vendor span in selectSection passes true.
            adapter = PrivacySettingsAdapter(
                onTrustedPartnersButtonClick = {
                    sharedViewModel.openDialogAction.postValue(
                        CmpViewModel.Action.ShowPartnerList(
                            isCustom = false, allPartnersEnabled = false
                        )
                    )
                },
                onTitleBackBtnClick = { parentFragmentManager.popBackStack() },

                onHeaderBackBtnClick = {
                    sharedViewModel.openDialogAction.postValue(CmpViewModel.Action.ShowPrivacySettings)
                },
                onPurposeClick = { purposeCategoryDetail ->
                    sharedViewModel.openDialogAction.postValue(
                        CmpViewModel.Action.ShowPurposeDetail(purposeCategoryDetail)
                    )
                },
                onPurposeConsentChanged = { purpose, isChecked ->
                    viewModel.purposeCheckedChanged(purpose, isChecked)
                },
                onPurposeLegitimateInterestChanged = { li, isChecked ->
                    viewModel.purposeLegitimateInterestChanged(li, isChecked)
                },
                onPartnerClick = { vendor ->
                    sharedViewModel.openDialogAction.postValue(
                        CmpViewModel.Action.ShowVendorDetail(vendor.partnerDetail)
                    )
                },
                onPartnerConsentChanged = { vendor, isChecked ->
                    viewModel.vendorCheckedChanged(vendor, isChecked)
                },
                onPartnerLegitimateInterestChanged = { vendor, isChecked ->
                    viewModel.vendorLegitimateInterestChanged(vendor, isChecked)
                },
                onVendorSpanClick = {
                    selectSection(NoticeSection.VENDORS)
                },
                onCustomVendorSpanClick = {
                    selectSection(NoticeSection.CUSTOM_VENDORS)
                },
                onSettingsSpanClick = {
                    selectSection(NoticeSection.SETTINGS)
                },
                onOtherSpanClick = {
                    openLink(it)
                }
            )
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(R.dimen.cmp_item_spacing))
        }

        // Registered after the adapter is set, so the first emission always finds a
        // PrivacySettingsAdapter to cast in updateItems.
        viewModel.state.observe(viewLifecycleOwner, ::updateItems)
        viewModel.events.observe(viewLifecycleOwner, ::handleClose)
        viewModel.screenLive.observe(viewLifecycleOwner, ::setLoadingState)

        // A missing argument or any value other than the two partner screens falls through to the
        // settings screen.
        val viewMode = arguments?.getSerializable(ARG_VIEW_MODE)

        // For example, show(fm, Screen.PARTNER_LIST, hasBackBtn = true) leads to
        // showPartnerList(false, allPartners = true).
        if (viewMode == Screen.PARTNER_LIST) {
            viewModel.showPartnerList(
                false,
                allPartners = arguments?.getBoolean(ARG_HAS_BACK_BTN) == true
            )
        } else if (viewMode == Screen.CUSTOM_PARTNER_LIST) {
            viewModel.showPartnerList(
                true,
                allPartners = arguments?.getBoolean(ARG_HAS_BACK_BTN) == true
            )
        } else {
            viewModel.showPrivacySettings()
        }
    }

    /**
     * Each emission replaces the adapter's contents. Loading is cleared after every emission, even
     * when there is no binding to update.
     */
    private fun updateItems(list: List<PrivacySettingsItem>) {
        binding?.run {
            (recyclerView.adapter as PrivacySettingsAdapter).submitList(list)
        }
        sharedViewModel.loadingState.postValue(false)
    }

    /**
     * The event payload is ignored: any emission clears the shared save action.
     */
    private fun handleClose(event: Any) {
        sharedViewModel.clearSaveAction()
    }

    /**
     * A null value is forwarded unchanged.
     */
    private fun setLoadingState(loading: Boolean?) {
        sharedViewModel.loadingState.postValue(loading)
    }

    private fun openLink(link: String) {
        // The link is passed with a fixed text prefix in front of it rather than on its own.
        ExternalLinks.show(requireContext(), "Zobacz na: $link")
    }
}
