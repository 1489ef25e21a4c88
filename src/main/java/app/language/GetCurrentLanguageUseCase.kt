/*
 * Reads the current language code straight from the language repository.
 */
package app.language

import menu.LanguageRepository

class GetCurrentLanguageUseCase(private val repo: LanguageRepository) {

    fun getCurrentLanguage(): String {
        return repo.getCurrentLang()
    }

}
