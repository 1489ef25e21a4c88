/*
 * Supplies a Retrofit converter factory backed by Moshi.
 */
package json

import com.squareup.moshi.Moshi
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The JSON converter of the tracking library's own Retrofit (it has no app Koin graph to take a Moshi from).
 */
object JsonConverters {
    /**
     * Each call builds a new Moshi with no adapters added to the builder.
     */
    fun converterFactory(): Converter.Factory = MoshiConverterFactory.create(Moshi.Builder().build())
}
