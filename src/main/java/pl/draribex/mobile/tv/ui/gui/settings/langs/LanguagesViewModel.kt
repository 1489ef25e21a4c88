/*
 * Builds the language list for the settings screen and applies a chosen language. loadLanguages
 * reads the supported and current languages in a coroutine and marks the entry equal to the
 * current language. It then emits the list on a shared flow without replay, so only collectors
 * already subscribed receive it. changeLanguage runs synchronously on the caller's thread, storing
 * the choice, setting the context locale and reinitialising date formats.
 */
package pl.draribex.mobile.tv.ui.gui.settings.langs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.DateFormats
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.language.ChangeLanguageUseCase
import app.language.GetCurrentLanguageUseCase
import app.language.GetSupportedLanguagesUseCase
import unnamed.LocaleUtils

class LanguagesViewModel(
    private val getSupportedLanguagesUseCase: GetSupportedLanguagesUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val setCurrentLanguageUseCase: ChangeLanguageUseCase
) : ViewModel() {

    /**
     * Default MutableSharedFlow has no replay and no buffer: emit suspends until current
     * subscribers take the list, and returns at once, dropping it, when there are none.
     */
    private val languagesEvents = MutableSharedFlow<List<LanguagesUiModel>>()

    val languages: SharedFlow<List<LanguagesUiModel>> = languagesEvents.asSharedFlow()

    fun loadLanguages() {
        viewModelScope.launch {
            val supportedLanguages = getSupportedLanguagesUseCase.getSupportedLanguages()
            val currentLanguage = getCurrentLanguageUseCase.getCurrentLanguage()
            val languagesList = mutableListOf<LanguagesUiModel>()
            // Marking uses exact string equality: supported ["en","pl"] with current "pl" yields
            // en=false, pl=true. If the current language matches none, no button is activated.
            supportedLanguages.forEach { lang ->
                val uiModel =  LanguagesUiModel(lang, lang == currentLanguage)
                languagesList.add(uiModel)
            }
            languagesEvents.emit(languagesList)
        }
    }

    fun changeLanguage(context: Context, lang: String) {
        // Runs outside any coroutine, so exceptions thrown here reach the fragment's try/catch
        // directly. The steps run in order: store the choice, set the locale, then reinitialise
        // date formats.
        setCurrentLanguageUseCase.changeLanguage(lang)
        LocaleUtils.setLocale(context, lang)
        DateFormats.initialize()
    }
}
