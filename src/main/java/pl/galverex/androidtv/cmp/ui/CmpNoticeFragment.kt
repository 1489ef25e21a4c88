/*
 * Displays a clickable notice text and routes what happens in it to a view model shared with the
 * host. The fragment observes CmpNoticeViewModel: once the spannable arrives it is set on the text
 * view with NoticeMovementMethod and the shared loading flag is cleared. Section clicks become an
 * openDialogAction on CmpViewModel, other links go to ExternalLinks, and load errors set a Failed
 * exit state. A focus trigger view passes focus on to the notice text, and privacy mode is
 * switched on as soon as the view is created.
 */
package pl.galverex.androidtv.cmp.ui

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import databinding.CmpNoticeBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.CUSTOM_VENDORS
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.SETTINGS
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.VENDORS
import utils.ExternalLinks

internal class CmpNoticeFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView; every use goes through a safe call, so a
     * callback arriving after the view is gone does nothing.
     */
    private var binding: CmpNoticeBinding? = null
    private val viewModel: CmpNoticeViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the loading, dialog and exit
     * state written here are shared beyond this fragment.
     */
    private val stateViewModel: CmpViewModel by sharedViewModel()
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = CmpNoticeBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onDestroyView() {
        binding?.noticeView?.movementMethod = null
        binding = null
        viewModel.noticeText.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)
        backCallback?.remove()
        backCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.focusTrigger?.setOnFocusChangeListener(::onFirstViewFocusChanged)
        stateViewModel.setPrivacyMode(true)
        viewModel.noticeText.observe(viewLifecycleOwner) { showNoticeText(it) }
        viewModel.section.observe(viewLifecycleOwner) { applySection(it) }
        viewModel.link.observe(viewLifecycleOwner) { openLink(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(it) }
    }

    // The focus trigger hands focus on to the notice text.
    private fun onFirstViewFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Any exception thrown while moving focus is swallowed here rather than escaping the
            // focus callback.
            runCatching {
                binding?.noticeView?.requestFocus()
            }
        }
    }

    private fun showNoticeText(spannable: Spannable) {
        binding?.also {
            it.noticeView.text = spannable
            // The movement method is attached together with the text, so span clicks only become
            // active once content exists.
            it.noticeView.movementMethod = NoticeMovementMethod()
            stateViewModel.loadingState.value = false
        }
    }

    private fun applySection(section: CmpNoticeViewModel.NoticeSection) {
        // Each section maps to exactly one dialog action; both vendor lists open with all partners
        // enabled and differ only in isCustom.
        stateViewModel.openDialogAction.value = when (section) {
            VENDORS -> CmpViewModel.Action.ShowPartnerList(isCustom = false, allPartnersEnabled = true)
            CUSTOM_VENDORS -> CmpViewModel.Action.ShowPartnerList(isCustom = true, allPartnersEnabled = true)
            SETTINGS -> CmpViewModel.Action.ShowPrivacySettings
        }
    }

    private fun openLink(link: String) {
        // The raw link is prefixed with fixed text before being handed to ExternalLinks.
        ExternalLinks.show(requireContext(), "Zobacz na: $link")
    }

    private fun showError(error: Throwable) {
        stateViewModel.exitState.value = CmpViewModel.ExitState.Failed(error)
    }

    companion object {
        /**
         * Replaces whatever fragment is in containerId with a new instance tagged NOTICE; commit
         * is asynchronous, so the fragment is not yet attached when this returns.
         */
        fun show(@IdRes containerId: Int, childFragmentManager: FragmentManager) {
            childFragmentManager.beginTransaction()
                .replace(containerId, CmpNoticeFragment(), "NOTICE")
                .commit()
        }
    }
}
