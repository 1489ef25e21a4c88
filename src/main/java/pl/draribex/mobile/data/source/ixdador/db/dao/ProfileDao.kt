/*
 * Declares profile storage in two styles: reactive methods that return Completable, Observable or
 * Single, and plain Sync methods that return nothing. deleteAllAndInsert is built from the Sync
 * pair.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity

interface ProfileDao {

    fun insert(entity: ProfileEntity): Completable

    fun update(entity: ProfileEntity): Completable

    fun trackAllProfiles(): Observable<List<ProfileEntity>>

    fun clearAll(): Completable

    @Suppress("unused")
    fun deleteProfileByUid(uid: Int): Completable

    @Suppress("unused")
    fun getProfileByUid(id: String): Single<ProfileEntity>

    fun clearAllSync()

    @Suppress("MemberVisibilityCanBePrivate")
    fun insertAllSync(profiles: List<ProfileEntity>)

    @Suppress("unused")
    fun deleteAllAndInsert(entity: List<ProfileEntity>) {
        clearAllSync()
        insertAllSync(entity)
    }

    fun insertAll(entity: List<ProfileEntity>): Completable
}
