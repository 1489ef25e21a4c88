/*
 * Keeps translations in an in-memory map that translate reads from. fetchTranslations downloads
 * translations through Retrofit and pairs them with bundled JSON defaults. It merges the two,
 * replaces the map and saves it through TranslationRepository2. If the download fails, it falls
 * back to the defaults only. loadTranslations refills the map from the saved copy. Until one of
 * them has run, every lookup formats an empty string.
 */
package pl.galverex.android.i18n

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

internal class TranslationRepository : TranslationSource {

    private val parser: PlaceholderFormatter by lazy { PlaceholderFormatter() }

    private val defaults: TranslationApi by lazy { getRemoteService() }

    private val translationStore: TranslationRepository2 by lazy {
        TranslationRepository2(I18nConfig.i18nResProvider.context)
    }

    /**
     * The map is replaced as a whole, never changed in place, and it starts empty.
     */
    private var translations = emptyMap<String, String>()

    private fun getTranslationParser(): PlaceholderFormatter = parser

    private fun getStore(): TranslationRepository2 = translationStore

    fun getCustomAdapter(): Any? = I18nConfig.zonedDateTimeAdapter

    /**
     * Builds a new Retrofit instance each time it is called.
     */
    fun getRemoteService(): TranslationApi = getRetrofit().create(TranslationApi::class.java)

    fun getMoshi(): Moshi {
        // The Date adapter is always registered. The configured custom adapter is added only when
        // it is not null.
        return Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).apply {
            getCustomAdapter()?.let { this.add(it) }
        }.build()
    }

    fun getBaseUrl(): String = I18nConfig.apiUrl

    fun getHttpClient(): OkHttpClient = I18nConfig.okHttpClient

    /**
     * Moshi's converter is wrapped in XmlAwareConverterFactory. The RxJava2 adapter lets API
     * methods return Single.
     */
    fun getRetrofit(): Retrofit = Retrofit.Builder()
        .addConverterFactory(XmlAwareConverterFactory(MoshiConverterFactory.create(getMoshi())))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(getBaseUrl())
        .client(getHttpClient())
        .build()

    override fun fetchTranslations(language: String, mergeWithDefaultValues: Boolean): Completable {

        val apiValues = getRemoteService().getTranslations(language)
        val defaultValues = readDefaultTranslations()

        // zip waits for both sources, and if either one fails, the whole result fails.
        return Single.zip(apiValues, defaultValues) { translateFromApi, defaultValues ->
            Triple(translateFromApi, defaultValues, mergeWithDefaultValues)
        }
        // on failure fall back to the bundled default translations only
        .onErrorResumeNext {
            // On failure the defaults are read again and placed in the API slot, with an empty
            // second map and the merge flag off. mergeTranslations then returns the defaults
            // alone. If this read fails too, the error reaches the subscriber.
            readDefaultTranslations().map {
                Triple(it, emptyMap(), false)
            }
        }
        .doOnSuccess { (translateFromApi, defaultValues, mergeWithDefaultValues) ->

            translations = mergeTranslations(mergeWithDefaultValues, translateFromApi, defaultValues)

            //save to cache
            runBlocking {
                // runBlocking holds the io thread until the save finishes, so the Completable
                // completes only after the data is stored.
                getStore().saveTranslations(translations)
            }
        }
        .flatMapCompletable { Completable.complete() }
        .subscribeOn(Schedulers.io())
    }

    private fun mergeTranslations(
        mergeWithDefaultValues: Boolean,
        translateFromApi: Map<String, String>,
        defaultValues: Map<String, String>
    ) : Map<String, String> = if (mergeWithDefaultValues) {
        // With the plus operator the right-hand map wins on duplicate keys. For example, defaults
        // {A:x, B:y} plus API {B:z} gives {A:x, B:z}.
        defaultValues + translateFromApi
    } else {
        translateFromApi
    }

    private fun readDefaultTranslations(): Single<Map<String, String>> {
        return Single.create{
            readRawTranslations(it)
        }
    }

    private fun readRawTranslations(emitter: SingleEmitter<Map<String, String>>) {

        // The whole raw resource is read into memory before parsing.
        val value = I18nConfig.i18nResProvider.context.resources.openRawResource(ResourceIdHolder.defaultStringRes).bufferedReader().use { it.readText() }

        val jsonAdapter = Moshi.Builder().build().adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

        try {
            // fromJson gives null for a JSON null document, which is reported as a
            // NullPointerException. A parse exception is also passed to onError.
            jsonAdapter.fromJson(value)
                ?.let { emitter.onSuccess(it) }
                ?:emitter.onError(NullPointerException())
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    override fun translate(
        key: String,
        vararg replacements: String
    ) = if (I18nConfig.debug) {
        // In debug mode the raw key is returned, with no lookup and no formatting.
        key
    } else {
        // A missing key is formatted as an empty string. Afterwards, each literal backslash
        // followed by n is replaced by a real newline.
        getTranslationParser().format(translations[key] ?: "", *replacements).replace("\\n", "\n")
    }

    override suspend fun loadTranslations() {
        // A null from the store leaves the current map as it is.
        getStore().observeTranslations()?.let { 
            translations = it
        }
    }

}
