package pl.galverex.android.i18n

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import wa.b_2
import wa.u_2
import wa.v_2

internal class TranslationRepository : TranslationSource {

    private val parser: PlaceholderFormatter by lazy { PlaceholderFormatter() }

    private val defaults: TranslationApi by lazy { getRemoteService() }

    private val store: TranslationRepository2 by lazy {
        TranslationRepository2(I18nConfig.getI18nResProvider().context)
    }

    private var translations = emptyMap<String, String>()

    private fun getTranslationParser(): PlaceholderFormatter = parser

    private fun getStore(): TranslationRepository2 = store

    /**
     * May be null; when present it is added to the Moshi builder.
     */
    fun getCustomAdapter(): Any? = I18nConfig.getZonedDateTimeAdapter()

    fun getRemoteService(): TranslationApi = getRetrofit().create(TranslationApi::class.java)

    fun getMoshi(): Moshi {
        return Moshi.Builder().add(Date::class.java, na.d_2()).apply {
            getCustomAdapter()?.let { this.add(it) }
        }.build()
    }

    fun getBaseUrl(): String = I18nConfig.getApiUrl()

    fun getHttpClient(): OkHttpClient = I18nConfig.getOkHttpClient()

    fun getRetrofit(): Retrofit = Retrofit.Builder()
        .addConverterFactory(XmlAwareConverterFactory(tl.a_2.f(getMoshi())))
        .addCallAdapterFactory(d9.f_2.d())
        .baseUrl(getBaseUrl())
        .client(getHttpClient())
        .build()

    /**
     * Combines the API result with bundled defaults and caches the merged map.
     */
    override fun fetchTranslations(language: String, mergeWithDefaultValues: Boolean): b_2 {

        val apiValues = getRemoteService().getTranslations(language)
        val defaultValues = readDefaultTranslations()

        return u_2.O(apiValues, defaultValues) { translateFromApi, defaultValues ->
            Triple(translateFromApi, defaultValues, mergeWithDefaultValues)
        }
        // on failure fall back to the bundled default translations only
        .C {
            readDefaultTranslations().A {
                Triple(it, emptyMap(), false)
            }
        }
        .q { (translateFromApi, defaultValues, mergeWithDefaultValues) ->

            translations = mergeTranslations(mergeWithDefaultValues, translateFromApi, defaultValues)

            //save to cache
            runBlocking {
                getStore().saveTranslations(translations)
            }
        }
        .u { b_2.j() }
        .M(ib.a_2.c())
    }

    private fun mergeTranslations(
        mergeWithDefaultValues: Boolean,
        translateFromApi: Map<String, String>,
        defaultValues: Map<String, String>
    ) : Map<String, String> = if (mergeWithDefaultValues) {
        // API entries override defaults on duplicate keys, e.g. both define X and the API value
        // wins.
        defaultValues + translateFromApi
    } else {
        translateFromApi
    }

    private fun readDefaultTranslations(): u_2<Map<String, String>> {
        return u_2.i{
            readRawTranslations(it)
        }
    }

    /**
     * Parses the bundled raw JSON as a flat string map; a null parse or any parse exception is
     * emitted as an error.
     */
    private fun readRawTranslations(emitter: v_2<Map<String, String>>) {

        // Reading the resource happens outside the try, so an I/O failure here is not passed to
        // the emitter.
        val value = I18nConfig.getI18nResProvider().context.resources.openRawResource(ResourceIdHolder.defaultStringRes).bufferedReader().use { it.readText() }

        val jsonAdapter = Moshi.Builder().build().adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

        try {
            jsonAdapter.fromJson(value)
                ?.let { emitter.c(it) }
                ?:emitter.e(NullPointerException())
        } catch (exception: Exception) {
            emitter.e(exception)
        }
    }

    override fun translate(
        key: String,
        vararg replacements: String
    ) = if (I18nConfig.isDebug()) {
        key
    } else {
        // Missing keys format an empty string, and literal "\n" sequences become real newlines.
        getTranslationParser().format(translations[key] ?: "", *replacements).replace("\\n", "\n")
    }

    /**
     * Fills the in-memory map from the cache; a null cache leaves current translations untouched.
     */
    override suspend fun loadTranslations() {
        getStore().observeTranslations()?.let { 
            translations = it
        }
    }

}
