package pl.draribex.mobile.data.source.ixdador

import io.reactivex.subjects.a_2
import logging.Logger
import menu.NotificationRepository
import model.Notification
import wa.b_2
import wa.o_2

/**
 * In-memory notification store; contents are lost with the instance and are not shared between
 * instances.
 */
class NotificationRepoImpl : NotificationRepository {

    private val notifications = arrayListOf<Notification>()

    private val notificationCountSubject: a_2<Int> =
        a_2.H0()

    /**
     * Seeds the count stream with 0 so new subscribers get a value before any add.
     */
    init {
        Logger.log("NotificationRepoImpl notification size: ${notifications.size}")
        notificationCountSubject.e(notifications.size)
    }


    override fun addNotification(notification: Notification): b_2 {
        Logger.log("NotificationRepoImpl post new: $notification")
        notifications.add(notification)
        // Count is re-emitted after every change so observers always see the current list size.
        notificationCountSubject.e(notifications.size)
        return b_2.j()
    }

    fun removeNotification(notification: Notification): b_2 {
        Logger.log("NotificationRepoImpl remove notification: $notification")
        // Removes the first equal element only; a missing notification leaves the list unchanged
        // but still re-emits the count.
        notifications.remove(notification)
        notificationCountSubject.e(notifications.size)
        return b_2.j()
    }

    override fun trackNotificationCount(): o_2<Int> {
        return notificationCountSubject
    }

    fun trackNotifications(): o_2<List<Notification>> {
        Logger.log("NotificationRepoImpl get all: $notifications")
        // Emits the list as it stands at subscription, without later updates.
        return o_2.e0(notifications)
    }
}
