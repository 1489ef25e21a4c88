/*
 * Room DAO for bookmarks identified by id and type. Reads are flows that re-emit when the table
 * changes, and writes are suspending calls.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.bookmark.Bookmark.BookmarkType
import kotlinx.coroutines.flow.Flow
import pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity

/**
 * Data access object. It is responsible for running queries. [trackXXX] methods return flows
 * and data is send through them every time [BookmarkEntity] is changed.
 */
@Dao
interface BookmarkDao {

    /**
     * Emits null while no bookmark matches the id and type.
     */
    @Query("SELECT * FROM bookmarks WHERE id = :id AND type = :type")
    fun getBookmark(id: Int, type: BookmarkType): Flow<BookmarkEntity?>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE id = :id AND type = :type)")
    fun trackHasBookmark(id: Int, type: BookmarkType): Flow<Boolean>

    @Query("SELECT * FROM bookmarks WHERE type = :type")
    fun getBookmarks(type: BookmarkType): Flow<List<BookmarkEntity>>

    @Query("SELECT * FROM bookmarks")
    fun getBookmarks(): Flow<List<BookmarkEntity>>

    @Query("DELETE FROM bookmarks")
    suspend fun clear()

    /**
     * A row whose primary key already exists is replaced instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmarks(bookmarks: List<BookmarkEntity>)

    /**
     * Update matches rows by primary key; an entity with no stored row changes nothing.
     */
    @Update
    suspend fun updateBookmark(bookmark: BookmarkEntity)

    @Update
    suspend fun updateBookmarks(bookmarks: List<BookmarkEntity>)

    @Query("DELETE FROM bookmarks WHERE id = :id AND type = :type")
    suspend fun deleteBookmark(id: Int, type: BookmarkType)

    /**
     * Deletes every listed id of the one type; an empty list matches no rows.
     */
    @Query("DELETE FROM bookmarks WHERE id IN (:id) AND type = :type")
    suspend fun deleteBookmarks(id: List<Int>, type: BookmarkType)
}
