/*
 * Helpers that turn catalog products and bookmarks into playback and bookmark data.
 */
package common

import app.bookmark.Bookmark
import app.bookmark.BookmarkData
import app.catalog.Product
import app.model.episode.Episode
import app.model.episode.Vod

/**
 * Only Vod and Episode give a value (their bookmarkWatchedMinimumDuration); any other product
 * gives null.
 */
internal fun Product.getItemIndex(): Int? =
        when(this) {
            is Vod -> bookmarkWatchedMinimumDuration
            is Episode -> bookmarkWatchedMinimumDuration
            else -> null
        }

/**
 * True once playTime exceeds 95% of item.number, with a null number treated as 0; for example, a
 * number of 100 needs a playTime above 95.
 */
internal fun Bookmark.isNearlyFinished(): Boolean {
    return this.playTime > (this.item.number ?: 0).toFloat() * 95 / 100
}

internal fun Bookmark.isEpisode(): Boolean {
    return this.item.type == Product.ProductType.EPISODE
}

/**
 * The optional duration becomes playTime, and the minimum-duration field comes from getItemIndex.
 */
fun Product.toPlaybackItem(duration: Int? = null) =
        BookmarkData(
                id = this.id,
                playTime = duration,
                bookmarkWatchedMinimumDuration = this.getItemIndex()
        )
