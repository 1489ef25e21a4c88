/*
 * Hosts the account details screen, where the layout's data binding shows the profile and contact
 * details, the recycler view lists the agreements, and errors swap the data views for an error
 * view. The views and the adapter are created in onCreateView. Observers on the view model's three
 * LiveData streams are attached in onViewCreated and removed in onDestroyView, where binding and
 * adapter are also dropped, so that none of them outlives the view.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.details

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.AccountDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.error.ErrorView

class AccountDetailsFragment : Fragment() {
    /**
     * Exists only between onCreateView and onDestroyView; every use goes through ?. so late
     * callbacks do nothing.
     */
    private var binding: AccountDetailsBinding? = null
    private var adapter: AccountDetailsAdapter? = null
    private val viewModel: AccountDetailsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AccountDetailsBinding.inflate(inflater, container, false)
        adapter = AccountDetailsAdapter()
        binding?.recyclerView?.apply {
            adapter = this@AccountDetailsFragment.adapter
            addItemDecoration(SpacingItemDecoration())
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Runs before super so viewLifecycleOwner is still available for removing the observers
        // registered with it.
        unobserveViewModel()
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back to the screen reports another view.
        viewModel.onScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun hideDataViews() {
        binding?.subtitleText?.visibility = View.GONE
        binding?.valueText?.visibility = View.GONE
        binding?.divider?.visibility = View.GONE
    }

    private fun observeViewModel() {
        viewModel.accountDetails.observe(viewLifecycleOwner) { details ->
            binding?.setDetails(details)
        }
        viewModel.liveEvents.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
        viewModel.agreements.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list)

            // The title is only ever made visible here; a later empty list leaves an already shown
            // title in place.
            if (list.isNotEmpty())
                binding?.titleText?.visibility = View.VISIBLE
        }
    }

    private fun showError(e: Throwable) {
        // Only subtitle, value and divider are hidden; the title and agreement list stay as they
        // were.
        hideDataViews()
        view?.findViewById<ErrorView>(R.id.errorView)?.showError(
            requireActivity(),
            childFragmentManager,
            e,
            true
        )
    }

    private fun unobserveViewModel() {
        viewModel.accountDetails.removeObservers(viewLifecycleOwner)
        viewModel.liveEvents.removeObservers(viewLifecycleOwner)
        viewModel.agreements.removeObservers(viewLifecycleOwner)
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            position: Int,
            parent: RecyclerView,
        ) {
            // Both edges get the spacing, so two neighbouring rows end up twice the dimension
            // apart.
            outRect.bottom = parent.context.resources.getDimensionPixelSize(R.dimen.spacing)
            outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing)
        }
    }
}
