/*
 * Exposes the Koin-provided OkHttpClient, resolved lazily by qualifier, to callers outside Koin.
 */
package pl.draribex.mobile.app

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class OkHttpProvider : KoinComponent {

    private val okHttpQualifier = StringQualifier("IxdaDor_okHTTP")
    /**
     * Renamed so the JVM getter does not clash with getOkHttpClient().
     */
    @get:JvmName("injectedOkHttpClient")
    private val okHttpClient: OkHttpClient by inject(okHttpQualifier)

    fun getOkHttpClient() = okHttpClient
}
