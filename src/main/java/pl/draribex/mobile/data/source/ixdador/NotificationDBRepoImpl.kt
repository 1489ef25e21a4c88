/*
 * Stores notifications in a database through the DAO that IxdaDorDatabase provides, converting
 * between domain and entity forms with NotificationConverter. Writes are Completables and reads
 * are Observables, all subscribed on the io scheduler. Removal is by id, and the count and list
 * streams come straight from the DAO.
 */
package pl.draribex.mobile.data.source.ixdador

import io.reactivex.schedulers.Schedulers
import logging.Logger
import menu.NotificationRepository
import app.menu.Notification
import pl.draribex.mobile.data.source.ixdador.converter.NotificationConverter
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.NotificationDao
import pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity
import io.reactivex.Completable
import io.reactivex.Observable

class NotificationDBRepoImpl(private val db: IxdaDorDatabase) : NotificationRepository {

    /**
     * Fetched from db on every access rather than cached in a field.
     */
    private val dao: NotificationDao
        get() = db.notificationDao()

    /**
     * Lets addNotification convert inline; the mapping itself lives in NotificationConverter.
     */
    private fun Notification.toEntity(): NotificationEntity {
        return NotificationConverter.domainToEntity(this)
    }

    /**
     * Logs title and clickAction before the insert is built; the insert only runs once the
     * Completable is subscribed.
     */
    override fun addNotification(notification: Notification): Completable {
        Logger.log("add repo ${notification.title} ${notification.clickAction}")
        return dao.insert(notification.toEntity())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes by id alone, so any Notification carrying the same id removes that row.
     */
    fun removeNotification(notification: Notification): Completable {
        return dao.delete(notification.id)
            .subscribeOn(Schedulers.io())
    }

    override fun trackNotificationCount(): Observable<Int> {
        return dao.trackCount().subscribeOn(Schedulers.io())
    }

    /**
     * Each emitted entity list is converted as a whole; subscribeOn still moves the whole chain,
     * including the DAO query, onto io despite following map.
     */
    fun trackNotifications(): Observable<List<Notification>> {
        return dao.getAll()
            .map { NotificationConverter.entityListToDomainList(it) }.subscribeOn(Schedulers.io())
    }
}
