/*
 * Serves as a process-wide holder: start-up code calls the setters and update, and the CMP data
 * layer later reads through the accessor functions. Accessors built on requireNotNull throw
 * IllegalArgumentException if read before their setter has run, so set-up must come first. The
 * returned providers read their sources each time they are used, not when they are made, so they
 * pick up later setter calls and API-info changes.
 */
package config

import android.app.Application
import android.content.Context
import appconfig.CmpConfig
import com.squareup.moshi.Moshi
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import pl.draribex.mobile.device.DeviceInfoProvider
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import remoteconfig.ContextSupplier
import remoteconfig.StringSupplier

/**
 * Holds what the remote configuration is read with: the app's Moshi and HTTP client, the api info
 * and context suppliers (set once at start), the API url and the client data of the API info.
 */
object RemoteConfig {

    /**
     * Each holder stays null until its setter runs; there is no reset, and a later call simply
     * replaces the value.
     */
    private var moshi: Moshi? = null
    private var okHttpClient: OkHttpClient? = null
    private var stringSupplier: StringSupplier? = null
    private var contextSupplier: ContextSupplier? = null
    private var apiUrl: String? = null
    private var initializationListener: InitializationListener? = null

    fun setMoshi(moshi: Moshi) {
        this.moshi = moshi
    }

    fun setOkHttpClient(okHttpClient: OkHttpClient) {
        this.okHttpClient = okHttpClient
    }

    fun setStringSupplier(supplier: StringSupplier) {
        stringSupplier = supplier
    }

    fun setContextSupplier(supplier: ContextSupplier) {
        contextSupplier = supplier
    }

    /** Called with the API url of the loaded api info. */
    fun update(url: String) {
        apiUrl = url
    }

    fun updateClientThemeData(listener: InitializationListener) {
        initializationListener = listener
    }

    // The CMP part: what the consent data layer (CmpRepoImpl), built outside Koin, is made with.

    fun interface ContextProvider {
        fun context(): Context
    }

    fun interface IdentityProvider {
        fun identifier(): String
    }

    /** The CMP section of the API info, read when asked for, so it follows the latest API info. */
    fun cmpConfigProvider(): Provider<CmpConfig> = Provider {
        // Each get() asks Koin for ApiInfoInteractor and takes the current cmp section, so Koin
        // must be started first.
        CmpConfig(KoinJavaComponent.get<ApiInfoInteractor>(ApiInfoInteractor::class.java).getApiInfo().cmp)
    }

    /** The app's Moshi, which the CMP responses are read with. */
    fun callAdapterConfig(): Moshi = requireNotNull(moshi)

    fun apiBaseUrl(): String = requireNotNull(apiUrl)

    fun okHttpClient(): OkHttpClient = requireNotNull(okHttpClient)

    /**
     * The supplier is read when context() is called, so this provider may be made before
     * setContextSupplier but not used before it.
     */
    fun contextProvider(): ContextProvider = ContextProvider { requireNotNull(contextSupplier).get() }

    /**
     * The device id that the consents are posted under, as the app's requests name the device
     * (DeviceInfoProvider, API-DeviceUid): the Android id, or a made one where the device has none.
     */
    fun identityProvider(): IdentityProvider = IdentityProvider {
        // Builds a new DeviceInfoProvider on every call, from the application context of the
        // supplied context.
        DeviceInfoProvider(contextProvider().context().applicationContext as Application).getDeviceId()
    }

    /** The holder itself, for callers that reach it as a singleton instance. */
    fun getInstance(): RemoteConfig = this

    /** The main part of the remote configuration: the feature flags that switch screens' parts on. */
    val mainConfig = MainConfig()

    class MainConfig {
        fun featureFlags(): FeatureFlags = FeatureFlags
    }

    /** No source in the app delivers these flags yet, so each one is off. */
    object FeatureFlags {
        fun my_account_agreements(): Boolean = false
    }
}
