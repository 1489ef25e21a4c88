/*
 * Declares one Retrofit call that fetches a language's translations as a key-to-text map.
 */
package pl.galverex.android.i18n

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.Single

interface TranslationApi {
    @GET("translations/{lang}")
    fun getTranslations(@Path("lang") lang: String): Single<Map<String, String>>
}
