/*
 * Maps a content id and playback type to a flow of playback positions: live and trailer always
 * give a single 0, movies read the WATCHED bookmark through MovieBookmarkFlow, and every other
 * type goes through EpisodeBookmarkFlow.
 */
package pl.draribex.mobile.domain.interactor.ixdador.bookmark

import app.bookmark.Bookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import menu.BookmarkRepository
import pl.draribex.mobile.domain.model.player.PlaybackType

class BookmarkFlowProvider(private val repo: BookmarkRepository) {

    fun getBookmarkFlow(id: Int, videoType: PlaybackType): Flow<Int> = when (videoType) {
        PlaybackType.LIVE, PlaybackType.TRAILER -> flowOf(0)
        PlaybackType.MOVIE -> {
            val bookmark = repo.getBookmark(Bookmark.BookmarkType.WATCHED, id)
            MovieBookmarkFlow(bookmark)
        }
        else -> {
            val bookmark = repo.getBookmark(Bookmark.BookmarkType.WATCHED, id)
            EpisodeBookmarkFlow(bookmark)
        }
    }
}
