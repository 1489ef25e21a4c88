/*
 * Turns a language code into that language's name in the app's primary locale with a capital first
 * letter, e.g. "de" becomes "German" under English.
 */
package pl.draribex.mobile.tv.utils

import android.content.res.Resources
import java.util.Locale
import pl.draribex.mobile.res.AppResources

object LocaleHelper {
    private fun getPrimaryLocale(resources: Resources) =
        resources.configuration.locales[0]

    fun getDisplayLanguage(languageCode: String) =
        Locale(languageCode)
            .getDisplayLanguage(getPrimaryLocale(AppResources.resources))
            .capitalize()
}
