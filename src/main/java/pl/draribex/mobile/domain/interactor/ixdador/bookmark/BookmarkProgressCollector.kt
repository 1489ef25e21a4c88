/*
 * Adapts a stream of nullable bookmarks to play times, passing each bookmark's playTime on and
 * emitting 0 for a null bookmark.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import kotlinx.coroutines.flow.FlowCollector

class BookmarkProgressCollector(private val collector: FlowCollector<Int>): FlowCollector<Bookmark?> {
    override suspend fun emit(value: Bookmark?) {
        val progress = value?.playTime ?: 0
        collector.emit(progress)
    }
}
