/*
 * Hosts a data-bound layout and logs each logo URL emitted by the main view model, which Koin
 * shares with the host activity. The view is inflated in onCreateView before onActivityCreated
 * subscribes, so the observer can be tied to the view lifecycle.
 */
package pl.draribex.mobile.tv.ui.gui.topbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ClockBaseBinding
import app.ids.LayoutIds
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel

class TopBarFragment : Fragment() {
    private val viewModel: MainViewModel by sharedViewModel()
    /**
     * Assigned only in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: ClockBaseBinding

    private fun logLogoUrl( logoUrl: String?) {
        Logger.debug("logoUrl: $logoUrl")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.mainLogo.observe(viewLifecycleOwner) { logoUrl ->
            logLogoUrl(logoUrl)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
            LayoutIds.topBarFragment,
            container,
            false)
        return binding.root
    }
}
