/*
 * A bookmarked product with its bookmark kind, play time, last modification time and a watch time
 * that may be null.
 */
package app.bookmark

import app.catalog.Product
import org.threeten.bp.ZonedDateTime

data class Bookmark(
    val bookmarkType: BookmarkType,
    val playTime: Int,
    val watchedAt: ZonedDateTime?,
    val modifiedAt: ZonedDateTime,
    val item: Product,
) {
    enum class BookmarkType {
        FAVOURITE, WATCHED, PLAYLIST, SEARCH, UNDEFINED
    }
}
