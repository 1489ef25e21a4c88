/*
 * Shows one vendor's name, privacy policy and purpose and feature lists on a screen pushed over
 * the privacy settings screen. show() stores the partner detail in the arguments, onCreate reads
 * it back under the same key to build the view model through Koin, and onViewCreated observes that
 * model's state. bindState fills the binding through bindDetails and then clears the shared
 * loading flag. The binding is held only between onCreateView and onDestroyView, so any later
 * update is skipped.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import databinding.FragmentVendorDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.galverex.androidtv.cmp.ui.CmpViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem
import text.toSpanned

class VendorDetailFragment : Fragment() {
    companion object {
        fun show(
            @IdRes container: Int,
            childFragmentManager: FragmentManager,
            detail: PrivacySettingsItem.PartnerDetail,
        ) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = VendorDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_VENDOR_DETAIL", detail)
                }
            }
            // This tag and the back stack name below are the same strings the purpose detail
            // screen uses.
            transaction.add(container, fragment, "CMP_PURPOSE_DETAIL")
            // The privacy settings screen is removed; popping the back stack brings it back.
            childFragmentManager.findFragmentByTag("PRIVACY_SETTINGS")?.let(transaction::remove)
            // One Back press reverses both the add and the removal of the settings screen.
            transaction.addToBackStack("CMP_PURPOSE_DETAIL").commit()
        }
    }

    private val sharedViewModel: CmpViewModel by sharedViewModel()
    private lateinit var viewModel: VendorDetailViewModel
    private var binding: FragmentVendorDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel {
            parametersOf(arguments?.getParcelable<PrivacySettingsItem.PartnerDetail>("ARG_VENDOR_DETAIL"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVendorDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        viewModel.state.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::bindState)
    }

    private fun bindState(state: CmpVendorDetailUi) {
        binding?.let {
            bindDetails(it, state)
            // Set only after all fields are bound; if the binding is null, the loading flag is
            // left unchanged.
            sharedViewModel.loadingState.value = false
        }
    }

    private fun bindDetails(binding: FragmentVendorDetailBinding, detail: CmpVendorDetailUi) = with(binding) {
        nameTv.text = detail.name
        // The policy string is parsed as HTML in compact mode, while the other fields go through
        // toSpanned.
        privacyTv.text = detail.privacyPolicyHtml.parseAsHtml(HtmlCompat.FROM_HTML_MODE_COMPACT)
        purposesTv.text = detail.purposes.toSpanned()
        legIntTv.text = detail.legIntPurposes.toSpanned()
        specialTv.text = detail.specialPurposes.toSpanned()
        flexiblePurposesTv.text = detail.flexiblePurposes.toSpanned()
        featureTv.text = detail.features.toSpanned()
        specialFeatureTv.text = detail.specialFeatures.toSpanned()
        // A null cookie time hides both the label and the value; otherwise only the text is set
        // and visibility is left as the layout has it.
        when (detail.maxCookieTime) {
            null -> {
                tv.visibility = View.GONE
                maxCookieTimeTv.visibility = View.GONE
            }
            else -> {
                maxCookieTimeTv.text = detail.maxCookieTime.toSpanned()
            }
        }
    }
}
