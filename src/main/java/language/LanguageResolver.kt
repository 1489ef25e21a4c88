package language

import async.AsyncResult
import pl.galverex.android.i18n.I18nManager
import translation.TranslateRepository

class LanguageResolver : TranslateRepository {
    /**
     * Translation fetching is delegated to I18nManager for the given ISO3 code.
     */
    override fun resolveLanguage(iso3Language: String): AsyncResult =
        I18nManager.fetchTranslations(iso3Language)
}
