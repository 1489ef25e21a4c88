/*
 * Refreshes the given bookmark types only when the token check passes and the repository reports
 * itself dirty; otherwise it returns without doing anything.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import kotlinx.coroutines.rx2.await
import app.bookmark.Bookmark.BookmarkType
import menu.BookmarkRepository
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

class BookmarkSyncUseCase(
    private val bookmarkRepo: BookmarkRepository,
    private val isSignInStatusUseCase: TokenChecker,
    private val logger: Logger
) {

    suspend fun refreshBookmarksIfLoggedIn(ids: Set<BookmarkType>) {
        val loggedIn = isSignInStatusUseCase.checkToken().await()
        if (!loggedIn) {
            return
        }
        if (!bookmarkRepo.isDirty()) {
            return
        }
        // The Set keeps each type to at most one entry before it is handed to the repository as a
        // list.
        val refreshedIds = ids.toList()
		bookmarkRepo.refreshBookmarks(refreshedIds)
    }
}
