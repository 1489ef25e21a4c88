/*
 * Declares one Koin module that wires the app's storage, session, activity-tracking, logging and
 * playback analytics objects from the Android context and from each other. Definitions marked
 * single yield one shared instance per Koin container, built on first request. Definitions marked
 * factory build a new instance on every request. Each get call resolves its dependency by type
 * when that instance is built, so the order of declarations here does not matter.
 */
package app.di

import android.app.Application
import android.content.Context
import app.analytics2.MuxAdapter
import app.analytics2.MuxListener
import app.analytics2.MuxSessionController
import device.DeviceContext
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.ApiInfoDataStore
import pl.draribex.mobile.data.source.ixdador.db.dao.BadgeInfoDao
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.style.AppStylePreferences
import pl.draribex.mobile.device.LogcatLogger
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.tv.ui.activitymanager.ActivityRegistry
import pl.draribex.mobile.tv.ui.activitymanager.ActivityTracker
import session.TokenRepository
import network.ErrorHandler
import app.language.FetchI18NByLanguageUseCase
import app.language.GetCurrentLanguageUseCase
import app.network.TrackNetworkStateUseCase
import pl.draribex.mobile.app.LanguageInitLifecycleCallbacks
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInitUseCase
import pl.draribex.mobile.domain.interactor.ixdador.HttpSessionKeeperUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.tv.managers.ExternalLogoutManager
import pl.draribex.mobile.tv.managers.HttpSessionManager
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackConfigProvider
import session.SessionHolder

/** Application-wide dependencies: database, DAOs, session and activity managers, playback helpers. */
val appModule =
    module {
      // The single wrapper means the database is requested only once from this container. Any
      // further instance control is left to getInstance.
      single { IxdaDorDatabase.getInstance(androidContext()) }
      single { ApiInfoDataStore(androidContext()) }
      single { TokenRepository(androidContext()) }
      single { CurrentProfileDao(androidContext()) }
      single { LanguageDao(androidContext()) }
      single { TenantDao(androidContext()) }
      single { BadgeInfoDao(androidContext()) }
      single { AppStylePreferences(androidContext()) }
      // Consumers ask for the Logger interface, so replacing LogcatLogger here changes logging
      // everywhere it is injected.
      single<Logger> { LogcatLogger() }
      factory { PlaybackConfigProvider() }
      // As a single, this tracker is the same ActivityRegistry object handed to both
      // HttpSessionManager and ExternalLogoutManager.
      single<ActivityRegistry> { ActivityTracker(get<Application>()) }
      // Every injector of CompositeDisposable shares this one container, so clearing or disposing
      // it affects all of them.
      single { CompositeDisposable() }
      single { SessionHolder(androidContext()) }
      factory { LanguageInitLifecycleCallbacks(get<ApiInfoInitUseCase>(), get<GetCurrentLanguageUseCase>(), get<FetchI18NByLanguageUseCase>()) }
      // Created eagerly when the module is loaded
      single(createdAtStart = true) { HttpSessionManager(get<ActivityRegistry>(), get<SignInStatusUseCase>(), get<TrackNetworkStateUseCase>(), get<HttpSessionKeeperUseCase>(), get<ErrorHandler>()) }
      // Declared after HttpSessionManager yet still resolvable for it, because Koin looks up
      // ErrorHandler by type when the eager instance is built.
      single<ErrorHandler> { ExternalLogoutManager(get<ActivityRegistry>()) }
      factory<MuxListener> { MuxAdapter(get<Context>(), get<DeviceContext>()) }
      // MuxListener is a factory, so each controller receives its own new MuxAdapter instead of a
      // shared one.
      factory { MuxSessionController(get<MuxListener>()) }
    }
