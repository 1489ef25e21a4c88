package analytics.events

import model.EventType
import model.TrackingEvent
import tracking.ContentRepository
import wa.b_2

class TrackingLocalSource(private val repository: ContentRepository) {

    fun track(event: TrackingEvent, sessionId: String): b_2 {
        // Only CLOSED events also close the session. Every other type only sends the event.
        return if (event.type == EventType.CLOSED) {
            // a closing event also closes the session
            b_2.k(
                repository.sendEvent(event, sessionId),
                repository.closeSession(sessionId)
            )
        } else {
            repository.sendEvent(event, sessionId)
        }
    }
}
