/*
 * Makes sure a current language is set at startup and loads its translations. It reads the stored
 * language and the API default, uses the default when the stored code is empty, and saves that
 * choice. It then fetches translations and emits the chosen code.
 */
package app.language

import io.reactivex.schedulers.Schedulers
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import io.reactivex.Single

class LanguageInitUseCase(
    private val changeLanguageUseCase: ChangeLanguageUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val fetchI18NByLanguageUseCase: FetchI18NByLanguageUseCase,
    private val getApiInfoUseCase: ApiInfoInteractor,
    private val logger: Logger
) {
    /**
     * Checks if current language is correctly set.
     * Sets default language if current is empty.
     * Fetches translations.
     */
    fun execute(): Single<String> {
        val currentLang = getCurrentLanguageUseCase.getCurrentLanguage()
        val apiInfo = getApiInfoUseCase.getApiInfo()
        val defaultLang = apiInfo.defaultLanguage

        val validLang = pickLanguage(
            currentLang = currentLang,
            defaultLang = defaultLang
        )

        // This is only true when the stored code was empty, so the default is what gets saved. If
        // the default is not in the supported list, ChangeLanguageUseCase throws here,
        // synchronously.
        if (validLang != currentLang) {
            changeLanguageUseCase.changeLanguage(defaultLang)
        }

        return fetchI18NByLanguageUseCase.fetchTranslations(validLang)
            .andThen(Single.just(validLang))
            .subscribeOn(Schedulers.io())
    }

    /**
     * For example, a current code of "" with default "en" gives "en", while a current code of "de"
     * is kept unchecked.
     */
    private fun pickLanguage(currentLang: String, defaultLang: String): String {
        return if (currentLang.isEmpty())
            defaultLang
        else
            currentLang
    }
}
