/*
 * Converts two- or three-letter language codes to two-letter ones and applies the result as the
 * app locale through Lingver. Codes with no match are logged and skipped.
 */
package unnamed

import android.content.Context
import logging.Logger
import com.yariksoffice.lingver.Lingver
import java.util.HashMap
import java.util.Locale

object LocaleUtils {

    // Maps lowercase ISO 639-2 codes to their locales
    private val isoLanguageMap: Map<String, Locale> by lazy {
        val languages = Locale.getISOLanguages()
        val iso3IsoLanguageMap = HashMap<String, Locale>(languages.size)
        for (lang in languages) {
            val myLocale = Locale(lang)
            // Keys the map by the lowercase three-letter code, so the key "deu" maps to the locale
            // whose language is "de".
            iso3IsoLanguageMap[myLocale.isO3Language.lowercase(Locale.ROOT)] = myLocale
        }

        iso3IsoLanguageMap
    }

    fun setLocale(context: Context, iso2or3Language: String) {
        val iso2Language = toIso2Language(iso2or3Language)
        Logger.log("SETLOCALE iso3: $iso2or3Language, iso2: $iso2Language")
        if (iso2Language != null) {
            Lingver.getInstance()
                .setLocale(context, iso2Language)
        }
    }

    fun toIso2Language(iso3or2Language: String): String? {
        // Any two-character input is returned unchanged and is not checked, so length alone
        // decides this path.
        if (iso3or2Language.length == 2) {
            return iso3or2Language
        }

        return isoLanguageMap[iso3or2Language.lowercase(Locale.ROOT)]?.language
    }
}
