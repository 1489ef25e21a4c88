/*
 * Room DAO for the anonymous user table, read as a Maybe that completes empty when no row exists.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity
import io.reactivex.Maybe

@Dao
interface AnonymousUserDao {
    @Query("SELECT * FROM anonymous_user")
    fun getAnonymousUser(): Maybe<AnonymousUserEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(anonymousUserEntity: AnonymousUserEntity)

    @Query("DELETE FROM anonymous_user")
    fun clearTable()

    /**
     * Clears the table before inserting, so afterwards the given entity is the only row whatever
     * its key.
     */
    fun updateAnonymousUser(anonymousUserEntity: AnonymousUserEntity) {
        clearTable()
        insert(anonymousUserEntity)
    }
}
