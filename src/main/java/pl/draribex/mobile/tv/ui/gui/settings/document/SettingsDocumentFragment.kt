/*
 * Shows a settings document in a WebView and picks which document to load from a deeplink given at
 * creation. newInstance maps the deeplink to an alias string and keeps it in the arguments.
 * onCreateView hands that alias to the view model, and onViewCreated starts observing the view
 * model's document and error LiveData against the view lifecycle. Each loaded document is wrapped
 * in a font tag tinted with the theme's secondary text color, and each error goes to the error
 * view.
 */
package pl.draribex.mobile.tv.ui.gui.settings.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.menu.Deeplink
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.error.ErrorView
import pl.draribex.mobile.tv.utils.RtlHelper
import theme.ThemeUtils

class SettingsDocumentFragment : Fragment() {

    companion object {

        fun newInstance(deeplink: Deeplink): SettingsDocumentFragment {
            val fragment = SettingsDocumentFragment()
            fragment.arguments = Bundle().apply {
                // Any deeplink not listed here stores an empty alias, and that alias is still
                // passed to loadDocument.
                putString(
                    "ARG_DEEPLINK", when (deeplink) {
                        Deeplink.RulesDeeplink -> "regulations"
                        Deeplink.ConditionsDeeplink -> "policy"
                        Deeplink.HelpDeeplink -> "contact"
                        Deeplink.FaqDeeplink -> "faq"
                        Deeplink.SelfServiceDeeplink -> "self-service"
                        Deeplink.LogoutDeeplink -> "logout"
                        else -> ""
                    }
                )
            }
            return fragment
        }
    }

    private val viewModel by viewModel<SettingsDocumentViewModel>()

    private val errorView
        get() = view?.findViewById<ErrorView?>(R.id.p0)

    private val mainView
        get() = view?.findViewById<WebView?>(R.id.j4)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Loading starts before the view exists, so the request runs again each time the view
            // is recreated.
            it.getString("ARG_DEEPLINK")?.let { deeplink ->
                viewModel.loadDocument(deeplink)
            }
        }
        return inflater.inflate(R.layout.v, container, false)
    }

    override fun onDestroyView() {
        detachObservers()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            documentState.observe(viewLifecycleOwner, { showDocument(it) })
            liveEvents.observe(viewLifecycleOwner, { showError(it) })
        }
    }

    private fun showError(error: Throwable) {
        errorView?.let {
            it.showError(requireActivity(), childFragmentManager, error, true)
        }
    }

    private fun showDocument(document: DetailsSettingsUi) {
        mainView?.run {
            // Color 0 is fully transparent, so the layout behind the WebView shows through.
            setBackgroundColor(0)
            visibility = View.VISIBLE
            // Masking with 0x00ffffff drops the alpha byte, so an opaque 0xFF757575 becomes the
            // CSS color #757575.
            val style = "#${Integer.toHexString(ThemeUtils.getThemeColor(this, android.R.attr.textColorSecondary) and 0x00ffffff)}"
            val formattedDoc = "<font color='$style'>${document.content}</font>"
            // No base URL is given, and in RTL layouts the content is prefixed with html and body
            // tags that carry dir=rtl.
            loadDataWithBaseURL(
                null,
                if (RtlHelper.isRtl()) "<html dir=\"rtl\" lang=\"\"><body>$formattedDoc" else formattedDoc,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    private fun detachObservers() {
        viewModel.run {
            documentState.removeObservers(viewLifecycleOwner)
            liveEvents.removeObservers(viewLifecycleOwner)
        }
    }
}
