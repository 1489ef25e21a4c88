/*
 * Keeps the audio, subtitle, current and supported languages in a private SharedPreferences file,
 * with an in-memory cache for each that the getters fill on first read. Setters write the
 * preference and update the cache together. Changes to the current and supported languages are
 * also pushed through BehaviorSubjects, so a new subscriber receives the latest value set in this
 * instance.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class LanguageDao(private val ctx: Context) {

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    public fun getAudioLanguage(): String {
        // An empty string means "not loaded yet", so if the stored value is itself blank, the
        // preferences are read again on every call.
        if (_audioLang.isBlank()) _audioLang = prefs.getString(AUDIO_LANG, "") ?: ""
        return _audioLang
    }

    public fun setAudioLanguage(value: String) {
        // apply() writes to disk asynchronously, but the cache is updated straight after, so later
        // getter calls on this instance see the new value at once.
        setLangInPref(value, AUDIO_LANG)
        _audioLang = value
    }

    public fun getSupportedLanguages(): List<String> {
        if (_supportedLanguages.isEmpty()) {
            // The list is stored as a string set, so duplicates are dropped and the order is not
            // kept. After a restart, ["en","pl","en"] comes back as two entries in no set order.
            val supportedLanguages = prefs.getStringSet(LANG_SET, emptySet()) ?: emptySet()
            _supportedLanguages = supportedLanguages.toList()
        }
        return _supportedLanguages
    }

    public fun getSubtitlesLanguage(): String {
        if (_subtitlesLang.isBlank()) _subtitlesLang = prefs.getString(SUBTITLES_LANG, "") ?: ""
        return _subtitlesLang
    }

    public fun setSubtitlesLanguage(value: String) {
        setLangInPref(value, SUBTITLES_LANG)
        _subtitlesLang = value
    }

    public fun getCurrentLanguage(): String {
        if (_currentLang.isBlank()) {
            _currentLang = prefs.getString(CURRENT_LANG, "") ?: ""
            Timber.d("")
        }
        return _currentLang
    }

    public val currentLanguageSubject = BehaviorSubject.create<String>()

    public fun setCurrentLanguage(value: String) {
        // The check compares against the cache only. If getCurrentLanguage was never called, the
        // cache is empty, so even the value already stored is written again and emitted.
        if (value != _currentLang) {
            // commit() blocks until the value is on disk, unlike the apply() used by the audio and
            // subtitle setters.
            setLangInPrefSync(value, CURRENT_LANG)
            _currentLang = value
            currentLanguageSubject.onNext(value)
        }
    }

    private var _audioLang: String = ""
    private var _supportedLanguages: List<String> = emptyList()
    private var _subtitlesLang: String = ""
    private var _currentLang: String = ""

    private fun setLangInPref(value: String?, KEY: String) {
        prefs.edit().putString(KEY, value).apply()
    }

    private fun setLangInPrefSync(value: String?, KEY: String) {
        prefs.edit().putString(KEY, value).commit()
    }

    fun setSupportedLanguages(value: List<String>) {
        // The cache and the subject keep the caller's list exactly as given, with its duplicates
        // and order, while the preference keeps only the set.
        prefs.edit().putStringSet(LANG_SET, value.toSet()).apply()
        _supportedLanguages = value
        supportedLanguagesSubject.onNext(value)
    }

    private val supportedLanguagesSubject = BehaviorSubject.create<List<String>>()

    @Suppress("unused")
    fun trackSupportedLanguages(): Observable<List<String>> {
        return supportedLanguagesSubject
    }

    private companion object {
        private const val SHARED_PREF_NAME = "LANG"
        private const val AUDIO_LANG = "audioLang"
        private const val LANG_SET = "langs"
        private const val SUBTITLES_LANG = "subtitlesLang"
        private const val CURRENT_LANG = "lang"

        private const val DEFAULT_LANG = "defaultLang"
    }
}
