/*
 * A bookmark id with an optional play time and an optional minimum watched duration, both null by
 * default.
 */
package app.bookmark

data class BookmarkData(
    val id: Int,
    val playTime: Int? = null,
    val bookmarkWatchedMinimumDuration: Int? = null
)
