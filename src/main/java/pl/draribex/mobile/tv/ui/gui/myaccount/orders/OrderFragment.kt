/*
 * Base screen for account order lists: it inflates a layout holding a list, a progress indicator
 * and a text view, installs the subclass's adapter and observes the view model. Each state update
 * toggles progress and text and hands content lists to the subclass through submitList. Errors
 * from liveEvents go to an error view, and onDestroyView releases the observers and the adapter.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ErrorProgressBinding
import app.ids.ResourceIds
import pl.draribex.mobile.tv.ui.gui.error.ErrorView

abstract class OrderFragment<T> : Fragment() {

	abstract val viewModel: OrderViewModel
	abstract fun createAdapter(): RecyclerView.Adapter<*>
	/**
	 * Receives the Content list cast to List<T>, and is called only from renderState.
	 */
	abstract fun submitList(list: List<T>)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ErrorProgressBinding.inflate(inflater, container, false).apply {
			list.adapter = createAdapter()
			observeViewModel(this)
		}.root
	}

	override fun onDestroyView() {
		// Runs before super.onDestroyView, while the view still exists, so the list stops
		// referencing an adapter that a subclass such as PaymentsFragment keeps across views.
		view?.findViewById<RecyclerView>(ResourceIds.ordersList)?.adapter = null
		removeObservers()
		super.onDestroyView()
	}

	private fun observeViewModel(binding: ErrorProgressBinding) {
		viewModel.state.observe(viewLifecycleOwner) { renderState(binding, it) }
		viewModel.liveEvents.observe(viewLifecycleOwner, ::showErrorMessage)

	}

	private fun showErrorMessage(e: Throwable) {
		// The safe calls make this a no-op when the view is gone or has no ErrorView with that id.
		view?.findViewById<ErrorView>(ResourceIds.errorView)?.showError(requireActivity(), childFragmentManager, e, true)
	}

	/**
	 * Only progress and text visibility change here, and the list view itself is never shown or
	 * hidden.
	 */
	private fun renderState(binding: ErrorProgressBinding, state: OrderViewModel.State) = when(state) {
		is OrderViewModel.State.Loading -> {
			binding.progress.isVisible = true
			binding.text.isVisible = false
		}
		is OrderViewModel.State.Empty -> {
			binding.text.isVisible = true
			binding.progress.isVisible = false
		}
		is OrderViewModel.State.Content -> {
			binding.text.isVisible = false
			binding.progress.isVisible = false
			submitList(state.list as List<T>)
		}
	}

	private fun removeObservers() {
		viewModel.state.removeObservers(viewLifecycleOwner)
		viewModel.liveEvents.removeObservers(viewLifecycleOwner)
	}

}
