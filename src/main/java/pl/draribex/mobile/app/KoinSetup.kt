/*
 * Hands the Koin-provided JSON parser, HTTP client, user-agent supplier and context supplier to
 * RemoteConfig. The Moshi, DeviceInfo and qualified OkHttpClient are resolved lazily by Koin on
 * first access, so configure() must run only after Koin has started with those definitions.
 */
package pl.draribex.mobile.app

import android.content.Context
import com.squareup.moshi.Moshi
import menu.DeviceInfo
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import remoteconfig.ContextSupplier
import config.RemoteConfig
import remoteconfig.StringSupplier
import pl.draribex.mobile.res.AppResources

object KoinSetup : KoinComponent {

    private val cache: DeviceInfo by inject()
    private val moshi: Moshi by inject()

    /**
     * Must match the qualifier in OkHttpProvider so that both resolve the same client definition.
     */
    private val okHttpQualifier = StringQualifier("IxdaDor_okHTTP")
    private val okHttpClient: OkHttpClient by inject(okHttpQualifier)

    class ApiInfoProvider : StringSupplier {
        override fun get(): String {
            return cache.getUserAgent()
        }
    }

    class ContextProvider : ContextSupplier {
        override fun get(): Context = AppResources.context
    }

    fun configure() {
        RemoteConfig.setMoshi(moshi)
        RemoteConfig.setOkHttpClient(okHttpClient)
        RemoteConfig.setStringSupplier(ApiInfoProvider())
        RemoteConfig.setContextSupplier(ContextProvider())
    }
}
