/*
 * Records a tracking event for a session through the repository. For a CLOSED event it stores the
 * event and then ends the session.
 */
package analytics.events

import model.EventType
import model.TrackingEvent
import tracking.ContentRepository
import io.reactivex.Completable

class TrackingLocalSource(private val repository: ContentRepository) {

    fun track(event: TrackingEvent, sessionId: String): Completable {
        // concatArray subscribes to endSession only after addEvent completes, so a failed add
        // stops the chain and leaves the session open.
        return if (event.type == EventType.CLOSED) {
            // a closing event also closes the session
            Completable.concatArray(
                repository.addEvent(event, sessionId),
                repository.endSession(sessionId)
            )
        } else {
            repository.addEvent(event, sessionId)
        }
    }
}
