/*
 * Works like the episode flow but uses BookmarkWatchedCollector, so a bookmark with watchedAt at
 * maxZonedDateTime reads as position 0.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MovieBookmarkFlow(private val bookmark: Flow<Bookmark?>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        bookmark.collect(BookmarkWatchedCollector(collector))
    }
}
