/*
 * Validates a requested language code against the supported list and only then stores it as
 * current through the repository.
 */
package app.language

import menu.LanguageRepository
import pl.draribex.mobile.domain.interactor.ixdador.language.LanguageChangeFailedException

class ChangeLanguageUseCase(
    private val repo: LanguageRepository,
    private val getSupportedLanguagesUseCase: GetSupportedLanguagesUseCase
) {
    fun changeLanguage(newLanguage: String) {
        val supportedLanguages = getSupportedLanguagesUseCase.getSupportedLanguages()
        // Empty codes and codes missing from the list are rejected, so an empty supported list
        // rejects every code.
        if (newLanguage.isEmpty() || !supportedLanguages.contains(newLanguage)) {
            throw LanguageChangeFailedException("lang: $newLanguage, supported: $supportedLanguages")
        }
        repo.changeCurrentLanguage(newLanguage)
    }
}
