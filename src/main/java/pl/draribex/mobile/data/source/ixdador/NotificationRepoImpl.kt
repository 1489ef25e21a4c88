/*
 * Keeps notifications in an in-memory list for the lifetime of the instance. Every add or remove
 * pushes the new size into a BehaviorSubject, which is the count stream handed to callers. The
 * list itself is not streamed: trackNotifications emits a single snapshot reference.
 */
package pl.draribex.mobile.data.source.ixdador

import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import menu.NotificationRepository
import app.menu.Notification
import io.reactivex.Completable
import io.reactivex.Observable

class NotificationRepoImpl : NotificationRepository {

    /**
     * Plain ArrayList with no synchronization; duplicates are allowed, and every entry is lost
     * with the instance.
     */
    private val notifications = arrayListOf<Notification>()

    private val notificationCountSubject: BehaviorSubject<Int> =
        BehaviorSubject.create()

    /**
     * Seeds the subject with 0, so a count subscriber receives a value at once, before any add.
     */
    init {
        Logger.log("NotificationRepoImpl notification size: ${notifications.size}")
        notificationCountSubject.onNext(notifications.size)
    }


    override fun addNotification(notification: Notification): Completable {
        Logger.log("NotificationRepoImpl post new: $notification")
        notifications.add(notification)
        notificationCountSubject.onNext(notifications.size)
        return Completable.complete()
    }

    fun removeNotification(notification: Notification): Completable {
        Logger.log("NotificationRepoImpl remove notification: $notification")
        // Removes only the first element equal to the argument; if none matches, the list is
        // unchanged yet the size is still re-emitted.
        notifications.remove(notification)
        notificationCountSubject.onNext(notifications.size)
        return Completable.complete()
    }

    override fun trackNotificationCount(): Observable<Int> {
        return notificationCountSubject
    }

    fun trackNotifications(): Observable<List<Notification>> {
        Logger.log("NotificationRepoImpl get all: $notifications")
        // Emits the live list reference once and completes; later adds or removes mutate that same
        // list but send no new emission.
        return Observable.just(notifications)
    }
}
