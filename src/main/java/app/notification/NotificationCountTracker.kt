/*
 * Hands the repository's count stream to the main menu as it is.
 */
package app.notification

import io.reactivex.Observable
import menu.NotificationRepository

/**
 * Tracks how many notifications the inbox holds, for the main menu.
 */
class NotificationCountTracker(private val notificationRepository: NotificationRepository) {
    /**
     * The cast only changes the Observable's static type; no element is converted or checked.
     */
    @Suppress("UNCHECKED_CAST")
    fun trackNotificationCount(): Observable<Int> =
        notificationRepository.trackNotificationCount() as Observable<Int>
}
