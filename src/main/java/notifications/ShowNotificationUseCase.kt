/*
 * Hands the notification to NotificationRepository.addNotification and returns that Completable as
 * it is, leaving subscription and error handling to the caller.
 */
package notifications

import app.menu.Notification
import io.reactivex.Completable
import menu.NotificationRepository

/**
 * Shows a received push notification by adding it to the app's notification list, which updates
 * the notification count.
 */
class ShowNotificationUseCase(private val notificationRepository: NotificationRepository) {
    fun execute(notification: Notification): Completable = notificationRepository.addNotification(notification)
}
