/*
 * Flow wrapper that, on each collect, collects the bookmark flow and re-emits it as play times
 * through BookmarkProgressCollector, giving 0 for null.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EpisodeBookmarkFlow(private val bookmark: Flow<Bookmark?>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        bookmark.collect(BookmarkProgressCollector(collector))
    }
}
