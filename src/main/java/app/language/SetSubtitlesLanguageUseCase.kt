/*
 * Stores the chosen subtitles language through the repository and returns the repository's
 * Completable as is.
 */
package app.language

import menu.LanguageRepository
import io.reactivex.Completable

class SetSubtitlesLanguageUseCase(
    private val languageRepo: LanguageRepository
) {

    fun setSubtitlesLanguage(subtitlesLang: String): Completable {
        return languageRepo.setSubtitlesLang(subtitlesLang)
    }
}
