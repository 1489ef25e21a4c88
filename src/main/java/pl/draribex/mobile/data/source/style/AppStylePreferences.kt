/*
 * Persists the UI style, main logo and forced-kids flag in the private "STYLES" shared
 * preferences, and exposes style and logo changes as Rx streams. Style and logo are read from
 * storage lazily and cached in their backing fields. Their setters write through with apply(),
 * update the cache and push the new value into a BehaviorSubject. The observable getters seed each
 * subject with the current stored value on first call, so subscribers get a value at once. The
 * forced-kids flag is not streamed and is read from storage on every get.
 */
package pl.draribex.mobile.data.source.style

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import app.menu.AppUiStyle.Style

/**
 * Handles AppUiStyle preferences
 *
 * And provides notification about last known style
 */
class AppStylePreferences(
    private val ctx: Context
) {

    private val preferences by lazy { ctx.getSharedPreferences("STYLES", Context.MODE_PRIVATE) }

    // style preference
    private val styleSubject: BehaviorSubject<Style> = BehaviorSubject.create()
    /**
     * Runs once. It seeds the subject from the style getter only if no setter has emitted yet, so
     * an earlier set is not overwritten by the stored value.
     */
    private val styleRelay: Lazy<BehaviorSubject<Style>> = lazy {
        if (styleSubject.hasValue().not())
            styleSubject.onNext(style)
        styleSubject
    }


    // logo preference
    private val logoSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val logoRelay: Lazy<BehaviorSubject<String>> = lazy {
        if (!logoSubject.hasValue())
            logoSubject.onNext(mainLogo)
        logoSubject
    }

    var style: Style = Style.NOT_DEFINED
        get() {
            // NOT_DEFINED marks the cache as unloaded, so storage is read again until a defined
            // style is obtained. With nothing stored, the default name makes valueOf return
            // NOT_DEFINED.
            if (field == Style.NOT_DEFINED) {
                val style = preferences.getString("style", Style.NOT_DEFINED.name)
                field = Style.valueOf(style ?: Style.NOT_DEFINED.name)
            }
            Logger.log("appStyle dao get: $field")
            return field
        }
        set(value) {
            // Equal values skip the write and the emission, so repeated sets of the same style do
            // not reach subscribers again.
            if (value == field) return
            preferences.edit().putString("style", value.name).apply()
            field = value
            Logger.log("appStyle dao set: $value")
            styleSubject.onNext(value)
        }


    var mainLogo: String = ""
        get() {
            // A blank cache triggers a re-read, so while the stored logo is blank, every get goes
            // to storage.
            if (field.isBlank()) {
                field = preferences.getString("main logo", "") ?: ""
            }
            Logger.log("logo dao get: $field")
            return field
        }
        set(value) {
            if (value == field) return
            preferences.edit().putString("main logo", value).apply()
            field = value
            Logger.log("logo dao set: $value")
            logoSubject.onNext(value)
        }
    fun getLogoObservable(): Observable<String> = logoRelay.value


    fun getStyleObservable(): Observable<Style> = styleRelay.value

    private companion object {
        private const val IS_FORCED_KID_IN_ADULTS_SETTINGS_KEY = "forced kid mode"
    }

    private var forcedKidMode: Boolean = false

    /** Whether the kids style is forced; re-read from preferences on every get */
    var isForcedKidMode: Boolean
        get() {
            forcedKidMode = preferences.getBoolean(IS_FORCED_KID_IN_ADULTS_SETTINGS_KEY, false)
            Logger.log("forced kid mode dao get: $forcedKidMode")
            return forcedKidMode
        }
        set(value) {
            if (value == forcedKidMode) return
            preferences.edit().putBoolean(IS_FORCED_KID_IN_ADULTS_SETTINGS_KEY, value).apply()
            forcedKidMode = value
            Logger.log("forced kid mode dao set: $value")
        }
}
