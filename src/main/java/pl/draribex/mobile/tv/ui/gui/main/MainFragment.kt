/*
 * Inflates the guideline grid layout into a binding kept on the fragment, and once the view
 * exists, fills its title view with a localized string looked up by resource id. The binding is
 * nullable, so the title step does nothing if the binding has already been cleared.
 */
package pl.draribex.mobile.tv.ui.gui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.GuidelineGridBinding
import app.ids.ResourceIds2
import pl.galverex.android.i18n.I18nManager

class MainFragment : Fragment() {

    private var binding: GuidelineGridBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return GuidelineGridBinding.inflate(
            layoutInflater,
            container,
            false
        ).also { binding = it }.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleView?.text = I18nManager
            .getStringResource(ResourceIds2.screenTitle)
    }
}
