/*
 * Keeps one EventTracker per session id in a map and routes tracking calls to it. startSession
 * registers a tracker once per id. addEvent needs a started session and also flushes on STOPPED or
 * CLOSED. endSession removes the tracker and flushes it.
 */
package tracking

import model.EventType
import model.SessionConfig
import model.TrackingEvent
import app.tracking2.EventTracker
import app.tracking.session.SessionInitData
import remote.TrackingRemoteService
import io.reactivex.Completable
import logging.Logger

class TrackingSessionManager(
	private val remoteService: TrackingRemoteService
) : ContentRepository {

	private val sessions = mutableMapOf<String, EventTracker>()

	override fun startSession(sessionInitData: SessionInitData, config: SessionConfig): Completable = config.sessionId.let { sessionId ->
		if (sessions.containsKey(sessionId)){
			Logger.debug("Tracking: start session call ignored - session already started. sessionId=$sessionId")
			Completable.complete()
		} else {
			// The tracker is stored in the map before its start Completable runs, so it stays
			// registered even if that start fails.
			EventTracker(remoteService)
				.also { sessions[sessionId] = it }
				.let { it.startSession(sessionInitData, config) }
		}
	}

	override fun addEvent(event: TrackingEvent, sessionId: String): Completable = sessions[sessionId]?.run {
		val flushStatus = when {
			event.type == EventType.STOPPED || event.type == EventType.CLOSED -> flush()
			else -> Completable.complete()
		}
		// The event is tracked first, and the flush or plain completion follows only after
		// tracking completes.
		track(event).andThen(flushStatus)
	} ?: Completable.error(RuntimeException("Tracking: cannot add ${event.type} event - sessionId=$sessionId not found"))

	override fun endSession(sessionId: String): Completable =
		sessions.remove(sessionId)?.flush() ?: Completable.complete()
}
