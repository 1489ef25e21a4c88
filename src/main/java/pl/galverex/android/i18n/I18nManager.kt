/*
 * A process-wide entry point to one shared TranslationRepository. Call fetchTranslations or
 * preload before translating, because lookups are served from whatever map the repository
 * currently holds.
 */
package pl.galverex.android.i18n

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

object I18nManager  {

    private val repo: TranslationSource  = TranslationRepository()

    /**
     * The result is subscribed on the scheduler from Schedulers.io().
     */
    fun fetchTranslations(iso3Language: String): Completable = repo.fetchTranslations(iso3Language, true).subscribeOn(Schedulers.io())

    /**
     * For example, errorCode "42" is looked up under the key "APP_ERROR_42".
     */
    fun getErrorMessage(errorCode: String): String = translate("APP_ERROR_$errorCode")

    /**
     * The resource's text itself is used as the translation key, not its value.
     */
    fun getStringResource(resId: Int, vararg replacements: String): String = translate(I18nConfig.i18nResProvider.getString(resId), *replacements)

    /**
     * Same as getStringResource: the resource string is the translation key.
     */
    fun getString(resId: Int, vararg replacements: String): String = getStringResource(resId, *replacements)

    /**
     * A blank result, such as one made only of whitespace, is returned as an empty string.
     */
    fun translate(key: String, vararg replacements: String): String = repo.translate(key, *replacements).ifBlank {
        ""
    }

    suspend fun preload() {
        repo.loadTranslations()
    }

}
