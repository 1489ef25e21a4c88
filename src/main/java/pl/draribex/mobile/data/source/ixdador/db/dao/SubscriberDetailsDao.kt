/*
 * Abstract store for subscriber details. Subclasses supply the reactive and synchronous
 * operations, and deleteAndInsert combines the synchronous pair to replace all stored details with
 * one entity.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity

public abstract class SubscriberDetailsDao {

    public abstract fun getAll(): Observable<List<SubscriberDetailsEntity>>

    /**
     * This is protected, so outside callers can add details only through insertSync or
     * deleteAndInsert.
     */
    protected abstract fun insert(entity: SubscriberDetailsEntity): Completable

    public abstract fun deleteAll(): Completable

    public abstract fun insertSync(entity: SubscriberDetailsEntity)

    public abstract fun deleteAllSync()

    public open fun deleteAndInsert(entity: SubscriberDetailsEntity) {
        deleteAllSync()
        insertSync(entity)
    }
}
