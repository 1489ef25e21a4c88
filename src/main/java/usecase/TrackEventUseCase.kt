/*
 * Delegates adding an event to a session, given by its id, to TrackingLocalSource.track and
 * returns its Completable.
 */
package usecase

import analytics.events.TrackingLocalSource
import io.reactivex.Completable
import model.TrackingEvent

/**
 * Adds an event to a tracking session (Tracking.track); a closing event also ends the session.
 */
class TrackEventUseCase(private val source: TrackingLocalSource) {
    fun track(event: TrackingEvent, sessionId: String): Completable = source.track(event, sessionId)
}
