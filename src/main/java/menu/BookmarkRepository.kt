/*
 * Bookmarks by type: reads come as Flows, and suspend calls refresh, post, delete or invalidate
 * them.
 */
package menu

import app.bookmark.Bookmark
import app.bookmark.Bookmark.BookmarkType
import app.bookmark.BookmarkData
import kotlinx.coroutines.flow.Flow

interface BookmarkRepository {
    fun getBookmarks(bookmarkFilter: BookmarkType): Flow<List<Bookmark>>

    /**
     * When list is omitted, the shared DEFAULT_TYPES list of FAVOURITE and WATCHED is refreshed.
     */
    suspend fun refreshBookmarks(list: List<BookmarkType> = DEFAULT_TYPES)

    suspend fun invalidateBookmarks()
    fun trackIsInBookmarks(bookmarkId: Int, bookmarkType: BookmarkType): Flow<Boolean>
    /**
     * The Flow's value is nullable, so collectors must handle null.
     */
    fun getBookmark(bookmarkType: BookmarkType, vodId: Int): Flow<Bookmark?>
    suspend fun postBookmark(bookmarkType: BookmarkType, bookmarkData: BookmarkData)
    /**
     * Ids come as an IntArray, so a List needs toIntArray first.
     */
    suspend fun deleteBookmarks(bookmarkFilter: BookmarkType, bookmarkIds: IntArray)

    /**
     * A plain Boolean read at once, unlike the Flow and suspend members.
     */
    fun isDirty(): Boolean

    companion object {
        /**
         * The same list instance is handed to every defaulted refreshBookmarks call.
         */
        val DEFAULT_TYPES: List<BookmarkType> = listOf(BookmarkType.FAVOURITE, BookmarkType.WATCHED)
    }
}
