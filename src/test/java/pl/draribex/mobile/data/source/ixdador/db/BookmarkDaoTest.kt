/*
 * Checks the bookmark DAO against an in-memory Room database. Rows are keyed by product id and
 * bookmark type together, inserting the same pair again replaces the row, and deletes remove only
 * the given type.
 */
package pl.draribex.mobile.data.source.ixdador.db

import android.app.Application
import androidx.room.Room
import app.bookmark.Bookmark.BookmarkType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkDaoTest {

    @Test
    fun bookmarksAreKeptPerIdAndTypeAndDeletedByType() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), IxdaDorDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.bookmarkDao()
        // A fixed timestamp, so the rows do not depend on the clock.
        val now = ZonedDateTime.of(2024, 5, 1, 20, 0, 0, 0, ZoneOffset.UTC)
        dao.insertBookmarks(listOf(
            BookmarkEntity(1, BookmarkType.FAVOURITE, modifiedAt = now),
            BookmarkEntity(1, BookmarkType.WATCHED, playTime = 120, modifiedAt = now),
            BookmarkEntity(2, BookmarkType.FAVOURITE, modifiedAt = now)
        ))
        // The same product and type as an existing row, so this row replaces it: playTime goes
        // from 120 to 300.
        dao.insertBookmark(BookmarkEntity(1, BookmarkType.WATCHED, playTime = 300, modifiedAt = now))

        // Product 1 has rows of two types, yet each type's list holds it once.
        assertEquals(listOf(1, 2), dao.getBookmarks(BookmarkType.FAVOURITE).first().map { it.productId }.sorted())
        assertEquals(300, dao.getBookmark(1, BookmarkType.WATCHED).first()?.playTime)

        dao.deleteBookmarks(listOf(1, 2), BookmarkType.FAVOURITE)
        assertFalse(dao.trackHasBookmark(1, BookmarkType.FAVOURITE).first())
        // Deleting FAVOURITE leaves product 1's WATCHED row in place.
        assertTrue(dao.trackHasBookmark(1, BookmarkType.WATCHED).first())
        db.close()
    }
}
