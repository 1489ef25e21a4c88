/*
 * Turns nullable bookmarks into play times for movies, emitting 0 for a missing bookmark or for
 * one whose watchedAt equals maxZonedDateTime, and otherwise emitting its playTime.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import common.maxZonedDateTime
import kotlinx.coroutines.flow.FlowCollector

class BookmarkWatchedCollector(private val collector: FlowCollector<Int>): FlowCollector<Bookmark?> {
    override suspend fun emit(value: Bookmark?) {
        val progress = when {
            value == null -> 0
            value.watchedAt == maxZonedDateTime -> 0
            else -> value.playTime
        }
        collector.emit(progress)
    }
}
