/*
 * Stores the chosen audio language through the repository and returns the repository's own
 * Completable unchanged.
 */
package app.language

import menu.LanguageRepository
import io.reactivex.Completable

class SetAudioLanguageUseCase(
    private val languageRepo: LanguageRepository
) {

    fun setAudioLanguage(audioLang: String): Completable {
        return languageRepo.setAudioLang(audioLang)
    }
}
