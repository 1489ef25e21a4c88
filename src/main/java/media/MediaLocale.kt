/*
 * Reads index 0 of the configuration's LocaleList, the user's first preference.
 */
package media

import android.content.Context
import java.util.Locale

object MediaLocale {
    /** The context's primary locale, in which track languages are named. */
    fun getCurrentLocale(context: Context): Locale =
        context.resources.configuration.locales[0]
}
