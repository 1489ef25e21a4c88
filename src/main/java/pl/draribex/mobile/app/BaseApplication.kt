/*
 * The abstract base application. Its onCreate runs a fixed order: it installs the RxJava error
 * handler and time-zone data, plants the crash-reporting Timber tree, starts Koin, then starts
 * Firebase and tags crashes with the device id. Crashlytics setup needs the injected DeviceInfo,
 * so it must come after Koin starts. After the onAppReady hook, a receiver ends the process when
 * HDMI audio reports being unplugged.
 */
package pl.draribex.mobile.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import application.applicationModule
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crashlytics.recordException
import app.crashlytics.CrashlyticsTree
import io.reactivex.exceptions.UndeliverableException
import menu.DeviceInfo
import modules.analyticsModule
import app.di.appModule
import modules.domainModule
import app.di.repositoryModule
import app.di.module as serverTimeModule
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import pl.draribex.mobile.app.di.network.coreNetworkModule
import pl.draribex.mobile.app.di.network.crmNetworkModule
import pl.draribex.mobile.app.di.network.dynamicUrlNetworkModule
import pl.draribex.mobile.app.di.network.edgeNetworkModule
import pl.draribex.mobile.app.di.network.eventGatewayNetworkModule
import pl.draribex.mobile.app.di.network.platformNetworkModule
import pl.draribex.mobile.app.di.network.trackingApiModule
import unnamed.unnamedModule
import viewmodels.viewModelModule
import kotlin.system.exitProcess
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.plugins.RxJavaPlugins
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import timber.log.Timber
import org.koin.core.context.startKoin

abstract class BaseApplication : Application() {

    /**
     * Called at the end of startup, after Koin and Crashlytics are ready and before the HDMI
     * receiver is registered.
     */
    abstract fun onAppReady();

    /**
     * Resolved lazily, and read only in initCrashlytics, after startKoin. Reading it earlier would
     * fail because no Koin context would exist.
     */
    private val deviceIdProvider: DeviceInfo by inject()

    override fun onCreate() {
        super.onCreate()
        setupRxErrorHandling()
        initTimber()
        initKoin()
        initCrashlytics()
        onAppReady()
        registerHdmiReceiver()
    }

    private val powerOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            fun isHdmiPlugIntent(intent: Intent): Boolean {
                // A plug state of 0 means unplugged. The default of -1 keeps an intent without the
                // extra from matching.
                return intent.action == "android.media.action.HDMI_AUDIO_PLUG" &&
                        intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1) == 0
            }

            if (intent != null && isHdmiPlugIntent(intent) ) {
                Timber.d("Exiting due to powering off the device")
                // Ends the whole process, not just the current activity.
                exitProcess(0)
            }
        }
    }

    private fun setupRxErrorHandling() {
        // Installing this handler sends undeliverable RxJava errors here instead of to the default
        // crash path. UndeliverableException is dropped silently, and any other error is recorded
        // as a non-fatal report.
        RxJavaPlugins.setErrorHandler { e ->
            if (e !is UndeliverableException) {
                e.recordException(
                    "Not handled RxJava exception, cause=${e.cause?.message}",
                    null,
                    e.javaClass.simpleName,
                    false
                )
            }
        }
        // Time-zone data is loaded here, before Koin and anything it creates.
        AndroidThreeTen.init(this)
    }

    private fun initTimber() {
        Timber.d("initTimber")
        Timber.plant(CrashlyticsTree())
    }

    private fun initKoin() {
        Timber.d("initKoin")

        startKoin {
            // Level.ERROR is the minimum level Koin reports. display maps INFO and ERROR to the
            // matching Android priorities and anything else to DEBUG, then logs through Timber
            // under the tag "[Koin]".
            logger(object : Logger(Level.ERROR) {
                override fun display(level: Level, msg: String) {
                    val priority = when (level) {
                        Level.INFO -> Log.INFO
                        Level.ERROR -> Log.ERROR
                        else -> Log.DEBUG
                    }
                    Timber.tag("[Koin]").log(priority, msg)
                }
            })
            androidContext(this@BaseApplication)
            // serverTimeModule is app.di.module, imported under an alias. All listed modules load
            // together in one startKoin call.
            modules(listOf(appModule, domainModule, repositoryModule, viewModelModule,
                unnamedModule,
                coreNetworkModule,
                trackingApiModule,
                edgeNetworkModule,
                eventGatewayNetworkModule,
                platformNetworkModule,
                crmNetworkModule,
                dynamicUrlNetworkModule,
                analyticsModule,
                applicationModule,
                serverTimeModule
            ))
        }
    }

    private fun initCrashlytics() {
        // Firebase must be initialized before FirebaseCrashlytics.getInstance is called.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().run {
            val duid = deviceIdProvider.getDeviceId()
            // Stored both as a custom key and as the user id so crash reports can be matched to a device.
            setCustomKey("duid", duid)
            setUserId(duid)
        }
    }

    private fun registerHdmiReceiver() {
        // The filter admits only HDMI audio plug broadcasts. onReceive still checks the action and
        // the unplugged state before exiting.
        registerReceiver(powerOffReceiver, IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))
    }

    companion object
}
