/*
 * Shows one purpose's name and formatted texts on a screen pushed over the privacy settings
 * screen. The companion show() stores the detail in the fragment's arguments under a key that
 * onCreate reads back to build the view model through Koin, so the two keys must match. The view
 * model's state is observed once the view exists, and bindState writes it into the inflated
 * binding and then clears the loading flag on the shared CmpViewModel. The binding lives only from
 * onCreateView to onDestroyView, so a callback outside that window finds it null and does nothing.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import databinding.FragmentPurposeDetailBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.galverex.androidtv.cmp.ui.CmpViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem
import text.toSpanned

class PurposeDetailFragment : Fragment() {
    companion object {
        fun show(
            @IdRes container: Int,
            childFragmentManager: FragmentManager,
            detail: PrivacySettingsItem.PurposeDetail,
        ) {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = PurposeDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_PURPOSE_DETAIL", detail)
                }
            }
            transaction.add(container, fragment, "CMP_PURPOSE_DETAIL")
            // The privacy settings screen is removed; popping the back stack brings it back.
            childFragmentManager.findFragmentByTag("PRIVACY_SETTINGS")?.let(transaction::remove)
            // Adding to the back stack lets one Back press undo both the add and the removal of
            // the settings screen.
            transaction.addToBackStack("CMP_PURPOSE_DETAIL").commit()
        }
    }

    private val sharedViewModel: CmpViewModel by sharedViewModel()
    private lateinit var viewModel: PurposeDetailViewModel
    /**
     * Non-null only while the view exists; bindState checks it before writing.
     */
    private var binding: FragmentPurposeDetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel {
            parametersOf(arguments?.getParcelable<PrivacySettingsItem.PurposeDetail>("ARG_PURPOSE_DETAIL"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPurposeDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        // Observers were registered with viewLifecycleOwner, so they are removed here, before
        // super ends that view lifecycle.
        viewModel.state.removeObservers(viewLifecycleOwner)
        viewModel.errorEvent.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state already holds a value from construction, so bindState runs once the view
        // lifecycle reaches started.
        viewModel.state.observe(viewLifecycleOwner, ::bindState)
    }

    private fun bindState(state: Flow2) {
        binding?.let {
            it.nameTv.text = state.name
            it.flowTv.text = state.description.toSpanned()
            it.descriptionLegalTv.text = state.descriptionLegal.toSpanned()
            // The loading flag is cleared only after the texts are set; if the binding is gone, it
            // stays as it was.
            sharedViewModel.loadingState.value = false
        }
    }
}
