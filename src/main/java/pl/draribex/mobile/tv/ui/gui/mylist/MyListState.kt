/*
 * Screen states read by MyListFragment.renderState: loading, an empty selected bookmark type, or a
 * loaded card list.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import app.bookmark.Bookmark
import app.catalog.models.CatalogItemUiModel2

sealed interface MyListState {
    object Loading : MyListState
    class TypeSelected(val type: Bookmark.BookmarkType) : MyListState
    class Loaded(val list: List<CatalogItemUiModel2>) : MyListState
}
