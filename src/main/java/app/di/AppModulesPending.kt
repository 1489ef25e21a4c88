package app.di

import android.content.Context
import app.analytics2.MuxAdapter
import app.analytics2.MuxListener
import app.analytics2.MuxSessionController
import network.ErrorHandler
import app.language.FetchI18NByLanguageUseCase
import app.language.GetCurrentLanguageUseCase
import app.network.TrackNetworkStateUseCase
import device.DeviceContext
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.draribex.mobile.app.LanguageInitLifecycleCallbacks
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInitUseCase
import pl.draribex.mobile.domain.interactor.ixdador.HttpSessionKeeperUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.tv.managers.ExternalLogoutManager
import pl.draribex.mobile.tv.managers.HttpSessionManager
import pl.draribex.mobile.tv.ui.activitymanager.ActivityRegistry
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackConfigProvider
import session.SessionHolder

/**
 * The part of appModule whose classes are not in the build yet (session holder, playback config,
 * language callbacks, HTTP-session upkeep, external logout, Mux). Once this file compiles, its
 * definitions go back into appModule (AppModules.kt).
 */
val appModulePending =
    module {
      single { SessionHolder(androidContext()) }
      factory { PlaybackConfigProvider() }
      // A new callbacks object per resolution; the three use cases are looked up each time.
      factory { LanguageInitLifecycleCallbacks(get<ApiInfoInitUseCase>(), get<GetCurrentLanguageUseCase>(), get<FetchI18NByLanguageUseCase>()) }
      // Created eagerly when the module is loaded
      single(createdAtStart = true) { HttpSessionManager(get<ActivityRegistry>(), get<SignInStatusUseCase>(), get<TrackNetworkStateUseCase>(), get<HttpSessionKeeperUseCase>(), get<ErrorHandler>()) }
      // Registered only under ErrorHandler, so get<ExternalLogoutManager>() does not resolve it.
      // HttpSessionManager still finds it when created at start, because Koin resolves by type,
      // not declaration order.
      single<ErrorHandler> { ExternalLogoutManager(get<ActivityRegistry>()) }
      // A factory, so every resolution builds a new MuxAdapter, and each MuxSessionController gets
      // its own listener.
      factory<MuxListener> { MuxAdapter(get<Context>(), get<DeviceContext>()) }
      factory { MuxSessionController(get<MuxListener>()) }
    }
