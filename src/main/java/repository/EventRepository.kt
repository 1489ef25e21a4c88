/*
 * record forwards each event and its session id to the current tracking.
 */
package repository

import com.ixdador.tracking.Tracking
import model.TrackingEvent

/**
 * Where the player's trackers (AnalyticsTracker) record the events of their sessions: the tracking
 * library that was initialized (Tracking.initialize) sends them on; before that they are dropped.
 */
object EventRepository {

    /**
     * Volatile, so a value set on one thread is seen by record on other threads.
     */
    @Volatile
    internal var tracking: Tracking? = null

    fun record(event: TrackingEvent, sessionId: String) {
        tracking?.track(event, sessionId)
    }
}
