/*
 * Settings menu screen that sets a localized title and observes the view model's button list,
 * replacing the pager items and selecting the first one whenever a list arrives. createFragment
 * maps each entry's deeplink to the page fragment shown for it.
 */
package pl.draribex.mobile.tv.ui.gui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.menu.Deeplink
import buttons.ButtonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.settings.diagnostic.DiagnosticFragmentFactory
import pl.draribex.mobile.tv.ui.gui.settings.document.SettingsDocumentFragment
import pl.draribex.mobile.tv.ui.gui.settings.langs.LanguageSettingsFragment
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.BaseViewPagerFragment
import strings.StringIds

open class SettingsMenuFragment : BaseViewPagerFragment<Deeplink>() {

    private val viewModel by viewModel<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(I18nManager.getStringResource(StringIds.settingsTitle))
        observeItems()
    }

    private fun observeItems() {
        // Observing with viewLifecycleOwner ties delivery to the view, so a recreated view
        // subscribes again and receives the latest list.
        viewModel.getItems().observe(viewLifecycleOwner) { applyItems(it) }
    }

    private fun applyItems(items: List<ButtonViewModel>) {
        setItems(items)
        // Each delivered list resets the selection to index 0, even when the list only changed.
        selectItem(0)
    }

    override fun onDestroyView() {
        // Removes this view's observer before the base class tears the view down.
        viewModel.getItems().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun createFragment(item: Deeplink?): Fragment {
        // Diagnostic and language deeplinks get their own fragments, and every other deeplink
        // opens a document page, which needs a non-null item.
        return when (item) {
            Deeplink.DiagnosticDeeplink -> DiagnosticFragmentFactory.create()
            Deeplink.LanguageDeeplink -> LanguageSettingsFragment.newInstance()
            else -> SettingsDocumentFragment.newInstance(item!!)
        }
    }
}
