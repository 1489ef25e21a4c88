/*
 * Keeps tracking sessions and events, handing each call to use cases resolved from a private Koin
 * application. initialize must run first: it builds that application from the caller's config and
 * preferences plus the data and network modules, and registers this instance with EventRepository.
 * startSession and track throw until then, and so does endSession, but only after its disposal
 * step. startSession subscribes to the start use case and stores the optional SessionTracker under
 * the session id, so endSession can stop that tracker, forget it and call the end use case.
 */
package com.ixdador.tracking

import android.content.Context
import app.di6.dataModule
import app.di6.networkModule
import info.TrackingConfig
import info.TrackingPreferences
import logging.Logger
import model.SessionConfig
import model.TrackingEvent
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import repository.EventRepository
import io.reactivex.disposables.Disposable
import app.rx.subscribeOrLog
import task.callbacks.SessionTracker
import usecase.EndSessionUseCase
import usecase.StartSessionUseCase
import usecase.TrackEventUseCase

@Suppress("unused")
abstract class Tracking {

    /**
     * Maps each session id to its tracker; a key whose value is null still counts as an open
     * session in endSession.
     */
    private val sessionCallbacks = mutableMapOf<String, SessionTracker?>()
    /**
     * Only the most recent start subscription is kept; a second startSession overwrites it, so the
     * earlier subscription can no longer be disposed here.
     */
    private var sessionJob: Disposable? = null
    private var sessionJobId: String? = null

    private object Locator : KoinComponent {

        var koinApp: KoinApplication? = null

        /**
         * Throws a NullPointerException if read before initialize sets koinApp; ensureInitialized
         * is what gives the clearer message.
         */
        override fun getKoin(): Koin = koinApp!!.koin

        /**
         * The injections are lazy, so nothing resolves until a getter is first read.
         * sessionService yields the TrackEventUseCase used by track, and eventService the
         * StartSessionUseCase used by startSession.
         */
        private val sessionLazy      = inject<TrackEventUseCase>()
        private val eventLazy      = inject<StartSessionUseCase>()
        private val endLazy        = inject<EndSessionUseCase>()

        val sessionService get() = sessionLazy.value
        val eventService get() = eventLazy.value
        val endSessionService get() = endLazy.value
    }

    private fun ensureInitialized() {
        if (Locator.koinApp == null) {
            throw RuntimeException("You have to initialize Tracking before using other methods")
        }
    }

    open fun startSession(sessionConfig: SessionConfig, sessionTracker: SessionTracker?): String {
        ensureInitialized()
        val sessionId = sessionConfig.sessionId
        sessionJob = Locator.eventService.start(sessionConfig).subscribeOrLog()
        sessionJobId = sessionId
        // The tracker gets a callback that ends this same session, so it can close the session
        // itself.
        sessionTracker?.startSession(sessionConfig) {
            endSession(sessionId)
        }
        sessionCallbacks[sessionId] = sessionTracker
        return sessionId
    }

    /**
     * Registers an event for an existing session.
     *
     * @param event     Event information.
     * @param sessionId Id for the session.
     */
    open fun track(event: TrackingEvent, sessionId: String) {
        ensureInitialized()
        Locator.sessionService.track(event, sessionId).subscribeOrLog()
    }

    /**
     * Ends an existing session.
     *
     * @param sessionId Id for the session.
     */
    open fun endSession(sessionId: String) {
        // Runs before the initialization check and disposes the latest start subscription,
        // only when it belongs to the session id passed.
        if (sessionJob != null && sessionJob?.isDisposed == false && sessionJobId == sessionId) {
            Logger.info("Disposing previous session $sessionId")
            sessionJob?.dispose()
        }
        ensureInitialized()
        // An unknown or already ended id returns here without calling the end use case, so
        // repeating endSession does nothing beyond the disposal check.
        if (!sessionCallbacks.containsKey(sessionId)) return

        val callback = sessionCallbacks[sessionId]
        callback?.stopSession()
        sessionCallbacks.remove(sessionId)
        Locator.endSessionService.end(sessionId).subscribeOrLog()
    }

    open fun initialize(
        appContext: Context,
        appInfoProvider: TrackingConfig,
        deviceInfoProvider: TrackingPreferences,
    ) {
        val trackingModule = module {
            single { appInfoProvider }
            single { deviceInfoProvider }
        }

        // The application is kept in Locator instead of being started globally, so these
        // definitions are resolved only through Locator.
        Locator.koinApp = koinApplication {
            modules(listOf(trackingModule, dataModule, networkModule))
        }
        // The events the player's trackers record go to this tracking's sessions.
        EventRepository.tracking = this
    }
}
