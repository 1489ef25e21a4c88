/*
 * Holds process-wide mutable settings for the translation code: base URL, HTTP client, debug flag
 * and a resource provider.
 */
package pl.galverex.android.i18n

import android.annotation.SuppressLint
import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object I18nConfig {
    var apiUrl: String = ""
    var zonedDateTimeAdapter: Any? = null

    var okHttpClient: OkHttpClient = OkHttpClient.Builder().build()

    var debug: Boolean = false

    private var resProvider: ContextProvider? = null
    /**
     * Reading this before assigning it throws a NullPointerException.
     */
    var i18nResProvider: ContextProvider
        get() = resProvider!!
        set(value) {
            resProvider = value
        }
}
