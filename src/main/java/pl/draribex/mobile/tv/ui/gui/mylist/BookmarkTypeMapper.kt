/*
 * Converts a menu deeplink into the bookmark type it lists: the watched and favourite deeplinks
 * map to their types, and any other deeplink throws NoSuchElementException.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import app.bookmark.Bookmark.BookmarkType
import app.menu.Deeplink

fun toBookmarkType(deeplink: Deeplink): BookmarkType {
    return mapDeeplinkType(deeplink)
}

private fun mapDeeplinkType(type: Deeplink): BookmarkType {
    return when (type) {
        Deeplink.WatchedDeeplink -> BookmarkType.WATCHED
        Deeplink.FavouriteDeeplink -> BookmarkType.FAVOURITE
        else -> throw NoSuchElementException(type.toString())
    }
}
