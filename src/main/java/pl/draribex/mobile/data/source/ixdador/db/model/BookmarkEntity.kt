/*
 * Data holder for a bookmark: product id and type, optional play and watched times, required
 * modification time.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

import app.bookmark.Bookmark
import time.Timestamp

data class BookmarkEntity(
    val productId: Int,
    val bookmarkType: Bookmark.BookmarkType,
    val playTime: Int? = null,
    val watchedAt: Timestamp? = null,
    val modifiedAt: Timestamp
)
