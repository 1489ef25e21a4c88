/*
 * Shows the supported languages as a grid of buttons and switches the app language when one is
 * picked. On view creation it first starts collecting the view model's language flow and then asks
 * the view model to load. Each emitted list replaces the grid contents. A selection applies the
 * language through the view model and then restarts the app.
 */
package pl.draribex.mobile.tv.ui.gui.settings.langs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.lifecycleScope
import app.catalog.ui.BaseGridFragment
import app.ids.LayoutIds
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.domain.interactor.ixdador.language.LanguageChangeFailedException
import pl.draribex.mobile.tv.utils.restartApp

class LanguageSettingsFragment : BaseGridFragment() {

    private val viewModel: LanguagesViewModel by viewModel()

    /**
     * Maps LanguagesUiModel rows to LanguageItemPresenter, whose clicks call onLanguageSelected.
     */
    override fun createRowPresenter(): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(
                LanguagesUiModel::class.java,
                LanguageItemPresenter(::onLanguageSelected)
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.FRAGMENT_SETTINGS_CLASSIC, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing is set up before loading because the view model's flow has no replay, so a
        // list emitted while nothing collects is lost.
        setupObservers()
        requestLanguages()
    }



    private fun observeLanguages() {
        // Collecting a SharedFlow never completes on its own, so this coroutine lives until the
        // fragment's lifecycle scope is cancelled.
        lifecycleScope.launch {
            viewModel.languages
                .collect { languages ->
                    Logger.debug("Supported langs: ${languages.size}")
                    updateUi(languages)
                }
        }
    }

    private fun onLanguageSelected(lang: String?) {
        // A null language is ignored without logging.
        lang?.let {
            try {
            Logger.debug("onLanguageSelected $lang")
            viewModel.changeLanguage(requireContext(), it)
            // Reached only when changeLanguage returns normally; any exception from it skips the
            // restart.
            requireActivity().restartApp()
        } catch (e:Throwable){
            // Errors from restartApp are caught here as well as those from changeLanguage.
            Logger.error(e)
            // Only a failed language change is propagated; other errors are just logged
            if (e is LanguageChangeFailedException)
                throw e
        }
        }
    }

    private fun requestLanguages() {
        viewModel.loadLanguages()
    }

    private fun setupObservers() {
        observeLanguages()
    }

    private fun updateUi(languages: List<LanguagesUiModel>?) {
        Logger.debug("UpdateUi")
        // Clearing first makes each emission fully replace the grid, so a null or empty list
        // leaves it empty.
        clearItems()
        if (!languages.isNullOrEmpty()) {
            Logger.debug("Setting items: ${languages.size}")
            setItems(languages)
        }
    }

    companion object {
        fun newInstance() = LanguageSettingsFragment()
    }

}
