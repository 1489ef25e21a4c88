/*
 * Buffers tracking events for one session and sends them to the session's tracking server in
 * batches. startSession stores the session data and config, creates a new CompletableSubject and
 * returns the init request as a Completable. The caller must subscribe to it, because every batch
 * sent through sendEvents waits on that subject through andThen. track requires a started session
 * and adds each event to the buffer. It flushes first once 20 or more events are buffered and init
 * has completed, and it flushes at once after the session has ended. flush takes and clears the
 * buffer only when its Completable is subscribed.
 */
package app.tracking2

import android.net.Uri
import android.os.SystemClock
import logging.Logger
import app.rx.subscribeOrLog
import model.SessionConfig
import model.TrackingEvent
import remote.TrackingRemoteService
import app.tracking.session.SessionInitData
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class EventTracker(private val remoteService: TrackingRemoteService){
    private val bufferedEvents = mutableListOf<TrackingEvent>()
    /**
     * Assigned only by startSession. Every path that reads it first checks that sessionInitData is
     * set, and that is also set only in startSession.
     */
    private lateinit var sessionInitCompletable: CompletableSubject
    private var sessionStartTime = 0L
    private var sessionInitData: SessionInitData? = null
    private var sessionConfig: SessionConfig? = null
    private var sessionEnded = false


    private fun sendEvents(events: List<TrackingEvent>): Completable{
        val sessionInitData = sessionInitData ?: return Completable.error(IllegalStateException("Tracking session must be initialized before sending events"))
        if(events.isEmpty()) return Completable.complete()

        val applicationId = sessionInitData.applicationId
        // events.gif is added as the last path segment of the configured trackingServer.
        val url = Uri.parse(sessionConfig?.trackingServer).buildUpon().appendPath("events.gif").build().toString()
        val sessionId = sessionInitData.sessionId
        val ts = sessionInitData.timestamp
        // Whole seconds since startSession, found by integer division: 65,400 ms elapsed gives 65.
        val time = ((SystemClock.elapsedRealtime() - sessionStartTime) / 1000).toInt()
        // These values are read when sendEvents runs, which is when the flush is subscribed, not
        // when the request fires after init.
        val eventDtos = TrackingRemoteService.serializeEvents(events)
        // Events are only sent once the session init request has completed
        return sessionInitCompletable.andThen(remoteService.sendEvents(url, sessionId, applicationId, ts, time, eventDtos)
            .doOnError {
                Logger.error(it)
            })
            .subscribeOn(Schedulers.io())
    }

    fun track(event: TrackingEvent): Completable{
        Logger.debug("add $event")
        if(sessionInitData == null) return Completable.error(IllegalStateException("Tracking session must be initialized before adding events"))
        // The existing batch is sent fire-and-forget before the new event is added, so with 20
        // events buffered and init complete, those 20 go out and the new event starts a fresh
        // buffer. Until init completes, events keep building up.
        if(bufferedEvents.size >= 20 && sessionInitCompletable.hasComplete()) flush().subscribeOrLog()
        bufferedEvents.add(event)
        if(sessionEnded) {
            Logger.warn("Tracking added event after session end. sessionId=${sessionInitData?.sessionId} event=$event")
            // Once the session has ended, each new event is flushed at once, and the caller gets
            // that send's Completable.
            return flush()
        }

        return Completable.complete()
    }

    fun flush(): Completable{
        // defer delays the snapshot until subscription, so a flush() that is never subscribed
        // sends nothing and leaves the buffer as it was.
        return Completable.defer {
            val eventsToSend = bufferedEvents.toList()
            // The buffer is cleared before the send result is known, so events from a failed send
            // are not put back.
            bufferedEvents.clear()
            sendEvents(eventsToSend)
        }
    }

    fun startSession(sessionInitData: SessionInitData,config: SessionConfig) =
        run{
            Logger.debug("Tracking: Session start")
            if(bufferedEvents.isNotEmpty()) {
                Logger.warn("Tracking event buffer not empty on session start. sessionId=${this@EventTracker.sessionInitData?.sessionId} events=$bufferedEvents")
                flush()
            }
            sessionEnded = false

            this@EventTracker.sessionInitData = sessionInitData
            sessionConfig = config
            sessionStartTime = SystemClock.elapsedRealtime()

            // Each session gets its own subject, held in a local variable, so callbacks from an
            // older init request finish that request's subject and not the current one.
            val thisSessionInitCompletable = CompletableSubject.create()
            sessionInitCompletable = thisSessionInitCompletable
            val url = Uri.parse(config.trackingServer).buildUpon().appendPath("init.gif").build().toString()
            remoteService.sendSessionInit(url, sessionInitData.sessionId, sessionInitData.contentId, sessionInitData.applicationId, sessionInitData.deviceId,
                    sessionInitData.subscriberId, sessionInitData.tenantId, sessionInitData.osVersion, sessionInitData.playerVersion, sessionInitData.platform,
                    sessionInitData.userId, sessionInitData.screenResolution, sessionInitData.deviceType, sessionInitData.profileId, sessionInitData.networkType,
                    sessionInitData.timeZone, sessionInitData.osName, sessionInitData.manufacturer, sessionInitData.mediaType, sessionInitData.deviceModel,
                    sessionInitData.accountId, sessionInitData.appVersion, sessionInitData.timestamp)
                .doOnComplete { thisSessionInitCompletable.onComplete() }
                .doOnDispose { thisSessionInitCompletable.onComplete() }
                .doOnSubscribe { Logger.debug("Init request sent ${sessionInitData.sessionId}") }
                .let { request -> config.initTimeout?.let { request.timeout(it, TimeUnit.SECONDS) } ?: request }
                .doOnError {
                    Logger.error(it)
                    // If the subject has not already finished, failing it makes every send that
                    // waits on it through andThen fail with this error.
                    thisSessionInitCompletable.onError(it)
                }
                .subscribeOn(Schedulers.io())
        }

    companion object
}
