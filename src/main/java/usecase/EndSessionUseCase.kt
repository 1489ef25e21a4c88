/*
 * Delegates ending a session by id to TrackingRemoteSource.closeSession and returns its
 * Completable.
 */
package usecase

import analytics.events.TrackingRemoteSource
import io.reactivex.Completable

/**
 * Ends a tracking session (Tracking.endSession): its buffered events are sent.
 */
class EndSessionUseCase(private val source: TrackingRemoteSource) {
    fun end(sessionId: String): Completable = source.closeSession(sessionId)
}
