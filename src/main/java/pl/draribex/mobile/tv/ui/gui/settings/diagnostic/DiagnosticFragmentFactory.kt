/*
 * Shows the diagnostic entries in a grid. Once the view exists, it observes the view model's list
 * and passes it to setItems, and DiagnosticRowPresenter draws each DiagnosticEntry. A load failure
 * goes to the ErrorView. Observers are bound to viewLifecycleOwner, so they can only be attached
 * after the view is created, and they are removed before the view is torn down.
 */
package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import app.catalog.ui.BaseGridFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.error.ErrorView
import app.ids.ResourceIds

class DiagnosticFragmentFactory : BaseGridFragment() {
    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    private val viewModel: DiagnosticViewModel by viewModel()

    companion object {
        fun create() = DiagnosticFragmentFactory()
    }

    override fun createRowPresenter(): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(DiagnosticEntry::class.java, DiagnosticRowPresenter())
        }
    }

    override fun getNumColumns(): Int = 0

    private fun onLoadError(error: Throwable) {
        // Does nothing if the view is gone or the layout has no errorView.
        view?.findViewById<ErrorView>(ResourceIds.errorView)?.run {
            showError(requireActivity(), childFragmentManager, error, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            diagnostics.observe(viewLifecycleOwner) { setItems(it) }
            liveEvents?.observe(viewLifecycleOwner, ::onLoadError)
        }
    }

    private fun removeObservers() {
        with(viewModel) {
            diagnostics.removeObservers(viewLifecycleOwner)
            liveEvents.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }
}
