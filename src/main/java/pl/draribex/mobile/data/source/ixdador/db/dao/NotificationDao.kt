/*
 * Declares the reactive contract for notification storage: observable streams of all notification
 * entities and of their count, plus insert and delete-by-id operations returned as Completables.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity

public interface NotificationDao {

    public fun getAll(): Observable<List<NotificationEntity>>

    public fun trackCount(): Observable<Int>

    @Suppress("unused")
    public fun insert(notification: NotificationEntity): Completable

    @Suppress("unused")
    public fun delete(id: Int): Completable

}
