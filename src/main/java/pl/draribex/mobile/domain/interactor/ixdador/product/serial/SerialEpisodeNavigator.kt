/*
 * Chooses which episode of one serial to play next, based on the user's WATCHED bookmarks. Each
 * findNextEpisode call builds a fresh NextEpisodeResolver. The resolver starts from the most
 * recently modified bookmark for this serial and scans forward through its season, then through
 * later seasons, for the first episode not completed. If nothing is found, it falls back to the
 * first episode of the first season. Prefetched seasons and episodes stand in for repository
 * calls, and sorted seasons and bookmarks are cached for that single call.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.bookmark.Bookmark
import app.bookmark.Bookmark.BookmarkType
import app.catalog2.Season
import app.catalog.ContentItem
import app.model.episode.Episode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import menu.BookmarkRepository
import menu.ContentRepository

class SerialEpisodeNavigator(
    private val repo: ContentRepository,
    private val bookmarkRepo: BookmarkRepository,
) {
    /**
     * The result is typed nullable, but every path ends in findFirstEpisode, whose first() calls
     * throw NoSuchElementException when there are no seasons or the first season has no episodes.
     */
    suspend fun findNextEpisode(
        serialId: Int,
        prefetchedSeasons: List<Season>? = null,
        prefetchedEpisodes: List<Episode>? = null,
    ): Episode? {
        return NextEpisodeResolver(
            serialId = serialId,
            prefetchedSeasons = prefetchedSeasons,
            prefetchedEpisodes = prefetchedEpisodes,
        ).resolve()
    }

    /**
     * Scoped resolver for next episode lookup. Each [findNextEpisode] call creates a fresh
     * instance, so caches are discarded when scope ends — no stale data, no manual reset.
     */
    private inner class NextEpisodeResolver(
        private val serialId: Int,
        private val prefetchedSeasons: List<Season>?,
        private val prefetchedEpisodes: List<Episode>?,
    ) {
        /**
         * Both caches fill lazily on first use and last only for this resolver.
         */
        private var sortedSeasons: List<Season>? = null
        private var watchedItems: List<Bookmark>? = null

        suspend fun resolve(): Episode? {
            // Ties on modifiedAt keep the first bookmark in list order.
            val watched = loadWatchedItems().maxByOrNull { it.modifiedAt }
            if (watched != null) {
                val resolved = resolveEpisode(watched)
                if (resolved != null) return resolved
            }
            return findFirstEpisode()
        }

        private suspend fun loadWatchedItems(): List<Bookmark> {
            // The filter keeps only Episode items of this serial, so later casts succeed. This
            // call also fills watchedItems, which findFirstUnwatched reads with !!.
            return watchedItems ?: bookmarkRepo.getBookmarks(BookmarkType.WATCHED).first()
                .filter { (it.item as? Episode)?.serialId == serialId }
                .also { watchedItems = it }
        }

        /**
         * Resolves which episode to play based on the given watched bookmark.
         *
         * Algorithm:
         * 1. If the bookmarked episode itself is unwatched → return it
         * 2. Else find next unwatched episode after it:
         *    - In current season
         *    - In subsequent seasons (cascading)
         * 3. If all episodes from bookmark onwards are watched → return the first episode
         */
        private suspend fun resolveEpisode(bookmark: Bookmark): Episode? {
            val current = bookmark.item as? Episode
            val seasonId = current?.seasonId ?: 0
            val episodeId = bookmark.item.id

            return findNextEpisode(seasonId, episodeId) ?: findFirstEpisode()
        }

        private suspend fun findNextEpisode(seasonId: Int, afterEpisodeId: Int?): Episode? {
            // The slice starts at the bookmarked episode itself, so that episode is checked first.
            // If its id is not in the season, the whole season is searched.
            val episodes = seasonEpisodes(seasonId).trimListFrom(afterEpisodeId)
            findFirstUnwatched(episodes)?.let { return it }
            // Despite its name, this returns the following season's id. With seasons sorted as ids
            // 10, 20, 30: 20 gives 30, 30 gives -1, and an id not in the list gives index -1,
            // hence 10.
            val nextSeasonId = nextEpisodeId(seasonId)

            // Later seasons are searched from their start; recursion depth is at most the number
            // of seasons.
            return if (nextSeasonId >= 0) findNextEpisode(nextSeasonId, null) else null
        }

        /** Returns the first episode that has no bookmark or whose bookmark is not completed. */
        private fun findFirstUnwatched(episodes: List<Episode>): Episode? {
            for (episode in episodes) {
                val marker = watchedItems!!.firstOrNull { it.item.id == episode.id }
                if (marker == null) return episode
                val isComplete =
                    marker.watchedAt != null || marker.playTime > episode.bookmarkWatchedMinimumDuration
                if (!isComplete) return episode
            }
            return null
        }

        private fun List<Episode>.trimListFrom(afterEpisodeId: Int?): List<Episode> {
            if (afterEpisodeId == null) return this
            val endIdx = this.indexOfFirst { it.id == afterEpisodeId }
            return if (endIdx >= 0) this.subList(endIdx, this.size) else this
        }

        private suspend fun findFirstEpisode(): Episode {
            val seasonId = seasons().first().id
            return seasonEpisodes(seasonId).first()
        }

        private suspend fun seasonEpisodes(seasonId: Int): List<Episode> {
            val local = prefetchedEpisodes?.filter { it.seasonId == seasonId }
                ?.sortedBy { it.episodeNumber }
            // Prefetched episodes with no entries for this season fall through to the repository.
            if (!local.isNullOrEmpty()) return local

            // Repository results are not cached, so revisiting a season fetches it again.
            return repo.getSeasonEpisodesById(serialId, seasonId).await()
                .sortedBy { it.episodeNumber }
        }

        private suspend fun nextEpisodeId(seasonId: Int): Int {
            val seasons = seasons()
            val seasonIndex = seasons.indexOfFirst { it.id == seasonId }
            return if (seasonIndex + 1 < seasons.size) seasons[seasonIndex + 1].id else -1
        }

        private suspend fun seasons(): List<Season> {
            // Prefetched seasons are re-sorted by number as well, and the sorted list is kept for
            // later calls.
            return sortedSeasons ?: (prefetchedSeasons
                ?: repo.getSerialSeasonsById(serialId).await())
                .sortedBy { it.number }
                .also { sortedSeasons = it }
        }
    }
}
