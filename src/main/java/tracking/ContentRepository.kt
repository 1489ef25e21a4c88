/*
 * Declares the tracking session calls, each returning a Completable. A session is started first;
 * events and the end call then refer to it by session id.
 */
package tracking

import app.tracking.session.SessionInitData
import io.reactivex.Completable
import model.SessionConfig
import model.TrackingEvent

/**
 * The tracking library's sessions (TrackingSessionManager): start one, add its events, end it.
 */
interface ContentRepository {
    fun startSession(sessionInitData: SessionInitData, config: SessionConfig): Completable
    fun addEvent(event: TrackingEvent, sessionId: String): Completable
    fun endSession(sessionId: String): Completable
}
