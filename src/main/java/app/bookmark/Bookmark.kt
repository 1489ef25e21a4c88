package app.bookmark

import app.catalog.Product
import zd.t_2

/**
 * One bookmark entry; watchedAt may be null while modifiedAt is always set.
 */
data class Bookmark(
    val bookmarkType: BookmarkType,
    val playTime: Int,
    val watchedAt: t_2?,
    val modifiedAt: t_2,
    val item: Product,
) {
    enum class BookmarkType {
        FAVOURITE, WATCHED, PLAYLIST, SEARCH, UNDEFINED
    }
}
