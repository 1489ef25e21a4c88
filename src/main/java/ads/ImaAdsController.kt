/*
 * Wraps an ExoPlayer IMA ads loader, building it once and caching it, and passes its IMA ad events
 * and errors to replaceable listeners as AdSignal wrappers. getOrCreateAdsLoaderConfig has to run
 * before any callbacks can arrive. It wires onAdErrorEvent and onAdEvent into the builder and
 * stores the AdsManager once the SDK reports it loaded. With no custom listener set, the getters
 * fall back to defaults that only log.
 */
package ads

import android.content.Context
import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader as ImaAdsLoaderConfig

@Suppress("TooManyFunctions")
internal class ImaAdsController {
    private var adsLoaderConfig: ImaAdsLoaderConfig? = null
    private var adsManager: AdsManager? = null

    private var customErrorListener: AdErrorListener? = null

    private var customEventListener: AdEventListener? = null

    /**
     * Returns the custom listener if one is set, otherwise the logging default. Assigning null
     * restores the default and does not silence errors.
     */
    var errorListener: AdErrorListener?
        get() = customErrorListener ?: defaultErrorListener
        set(value) {
            customErrorListener = value
        }

    var eventListener: AdEventListener?
        get() = customEventListener ?: defaultEventListener
        set(value) {
            customEventListener = value
        }

    private val defaultErrorListener = AdErrorListener { Log.d(TAG, "Ad error: ${it.adError.error}") }

    private val defaultEventListener = AdEventListener { Log.d(TAG, "Ad event: ${it.adEvent.type}") }

    @Suppress("MagicNumber")
    fun getOrCreateAdsLoaderConfig(
        context: Context,
        settings: ImaSdkSettings? = null
    ): com.google.android.exoplayer2.source.ads.AdsLoader {
        // Without passed settings, fresh SDK settings are created with language "pl" and debug
        // mode on. These settings only take effect on the first call, because later calls reuse
        // the cached loader.
        val settings = settings ?: ImaSdkFactory.getInstance().createImaSdkSettings()
            .also {
                it.language = "pl"
                it.isDebugMode = true
            }
        // The builder runs only when nothing is cached. The result is stored, so later calls
        // return the same instance whatever context or settings they pass.
        val config = adsLoaderConfig ?: ImaAdsLoaderConfig.Builder(context)
            .setImaSdkSettings(settings)
            .setAdErrorListener(::onAdErrorEvent)
            .setAdEventListener(::onAdEvent)
            .build().also { adsLoaderConfig = it }
        // A loaded-ads listener is registered on every call
        config.adsLoader?.addAdsLoadedListener(::onAdsManagerLoaded)
        return config
    }

    private fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // Only the latest manager is kept. Each load replaces the previous reference.
        adsManager = event.adsManager
    }

    // Events

    fun interface AdEventListener {
        fun onAdEvent(signal: AdSignal.AdEventSignal)
    }

    fun interface AdErrorListener {
        fun onAdError(signal: AdSignal.AdErrorSignal)
    }

    private fun onAdErrorEvent(event: AdErrorEvent) {
        // The safe call never skips here, since the getter falls back to a non-null default
        // listener.
        errorListener?.onAdError(AdSignal.AdErrorSignal(event))
    }

    private fun onAdEvent(event: AdEvent) {
        eventListener?.onAdEvent(AdSignal.AdEventSignal(event))
    }

    sealed class AdSignal {
        class AdEventSignal(val adEvent: AdEvent) : AdSignal()
        class AdErrorSignal(val adError: AdErrorEvent) : AdSignal()
    }

    // Logging

    companion object {
        private val TAG: String = ImaAdsController::class.java.simpleName
    }
}
