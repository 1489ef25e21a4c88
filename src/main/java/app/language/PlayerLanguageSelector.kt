/*
 * Picks the subtitle language for playback by matching the app's current language against the
 * player's subtitle tracks.
 */
package app.language

import menu.LanguageRepository
import io.reactivex.Single

class PlayerLanguageSelector(
    private val languageRepo: LanguageRepository
) {
    fun normalizeLanguages(
        audioLangsFromPlayer: List<String>,
        subtitleLangsFromPlayer: List<String>,
        getNormalizedIsoFormat: (String) -> String
    ): Single<Pair<String, String>> {
        val normalizedSubtitlesLangs = subtitleLangsFromPlayer.map { it.lowercase() }
        // The caller-supplied function maps the stored code to the player's ISO format. Both sides
        // are lowercased, so the comparison ignores case.
        val currentLang = getNormalizedIsoFormat(languageRepo.getCurrentLang())
        // Falls back to Hebrew when the player has no subtitles in the current language
        val normalizedCurrentLang1 = if (normalizedSubtitlesLangs.containsLanguage(currentLang)) {
            currentLang
        } else {
            HE_LANGUAGE_CODE
        }

        return Single.just("" to normalizedCurrentLang1)
    }

    /**
     * An empty code never matches, so it also takes the fallback.
     */
    private fun List<String>.containsLanguage(
        language: String,
    ): Boolean = if (language.isNotEmpty()) {
        this.contains(language.lowercase())
    } else {
        false
    }

    private companion object {
        const val HE_LANGUAGE_CODE = "he"
    }
}
