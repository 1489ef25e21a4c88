/*
 * Ends a tracking session by delegating straight to the repository, without recording any event
 * first.
 */
package analytics.events

import tracking.ContentRepository
import io.reactivex.Completable

class TrackingRemoteSource(private val repository: ContentRepository) {

    fun closeSession(sessionId: String): Completable {
        return repository.endSession(sessionId)
    }

}
