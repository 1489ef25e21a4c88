/*
 * Builds URLs by formatting a string template with the back-office base URL as its only argument,
 * in the default locale. For example, a "%1$s/help" template becomes the base URL followed by
 * "/help".
 */
package pl.draribex.mobile.tv.ui

import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.Locale
import pl.draribex.mobile.domain.interactor.ixdador.server.BackOfficeUrl

object UrlProvider {

    fun resolveUrl(resources: Resources, @StringRes urlResId: Int): String {
        val urlTemplate = resources.getString(urlResId)
        return formatUrl(urlTemplate)
    }

    fun formatUrl(urlTemplate: String): String {
        return String.format(
            Locale.getDefault(),
            urlTemplate,
            BackOfficeUrl.getBackOfficeUrl()
        )
    }
}
