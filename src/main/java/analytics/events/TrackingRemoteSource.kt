package analytics.events

import tracking.ContentRepository
import wa.b_2

class TrackingRemoteSource(private val repository: ContentRepository) {

    fun closeSession(sessionId: String): b_2 {
        // This only closes the session and sends no event first.
        return repository.closeSession(sessionId)
    }

}
