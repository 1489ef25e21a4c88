/*
 * Drives the my-list screen: it refreshes bookmarks once on creation, exposes the my-list submenu
 * as buttons, and shows tiles for the bookmark type the user picks. openDeeplink pushes a type
 * into selectedType, and bookmarks turns that type's stored bookmarks into a screen state.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import androidx.lifecycle.viewModelScope
import app.bookmark.Bookmark.BookmarkType
import buttons.ButtonViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.SectionMapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModels
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.galverex.androidtv.catalog.sections.toItemUiModels
import menu.BookmarkRepository
import menu.MainMenuRepo
import app.catalog2.CatalogSection.VideoPreviewType

@OptIn(ExperimentalCoroutinesApi::class)
class MyListViewModel(
    private val mainMenuRepo: MainMenuRepo,
    private val bookmarkRepoImpl: BookmarkRepository
) : BaseAnalyticsViewModel() {

    /**
     * Null until openDeeplink is first called; while it is null, bookmarks emits Loading.
     */
    private val selectedType = MutableStateFlow<BookmarkType?>(null)
    /**
     * Launched at construction; because bookmarks joins this job, reads wait until the refresh has
     * ended, whether it succeeded or failed.
     */
    private val loadJob = viewModelScope.launch {
        runCatching { bookmarkRepoImpl.refreshBookmarks() } // a failed refresh (401, offline) keeps the stored ones
    }

    val selectedTab = VideoPreviewType.TRAILER

    /**
     * Reads the submenu once, on first collection, and keeps that result; a missing submenu or
     * item list gives an empty list.
     */
    val items: StateFlow<List<ButtonViewModel>> = flow {
        emit(
            mainMenuRepo.getSubMenuByDeeplink(Deeplink.MyListDeeplink)?.subMenuItem?.let {
                MyListItemMapper.mapItems(it)
            } ?: emptyList()
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )

    /**
     * toBookmarkType throws inside this coroutine for any deeplink other than watched or
     * favourite.
     */
    fun openDeeplink(deeplink: Deeplink) {
        viewModelScope.launch {
            selectedType.emit(
                toBookmarkType(deeplink)
            )
        }
    }

    /**
     * flatMapLatest cancels the previous type's stream whenever a new type is selected.
     */
    val bookmarks = selectedType.flatMapLatest { bookmarkType ->
        // Bookmarks are read only after the initial refresh has finished.
        loadJob.join()
        bookmarkType?.let { bookmarkRepoImpl.getBookmarks(it) }?.map {
            val list = SectionMapper.mapBookmarkTiles(it, "16x9", true)
                .toImageModels()
                .toItemUiModels(
                    index = 0,
                    itemWidth = 16,
                    itemHeight = 9,
                    previewType = selectedTab.toUiVideoKind()
                )
            // If mapping produces no tiles, the screen shows the selected-type state instead of a
            // loaded grid.
            if (list.isNotEmpty()) {
                MyListState.Loaded(list)
            } else MyListState.TypeSelected(bookmarkType)
        } ?: flowOf(MyListState.Loading)
    }
}
