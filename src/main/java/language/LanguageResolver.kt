/*
 * Satisfies TranslateRepository by handing the language code to I18nManager.fetchTranslations and
 * returning its Completable unchanged.
 */
package language

import io.reactivex.Completable
import pl.galverex.android.i18n.I18nManager
import app.resolve.TranslateRepository

class LanguageResolver : TranslateRepository {
    override fun resolve(iso3Language: String): Completable =
        I18nManager.fetchTranslations(iso3Language)
}
