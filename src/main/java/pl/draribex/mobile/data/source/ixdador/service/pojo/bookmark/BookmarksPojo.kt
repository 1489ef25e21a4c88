/*
 * Groups bookmark entries under one id, bookmark type and optional title; items defaults to an
 * empty list.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark

import app.bookmark.Bookmark

data class BookmarksPojo(
    val id: Int,
    val type: Bookmark.BookmarkType,
    val title: String? = null,
    val items: List<BookmarkPojo> = emptyList()
)
