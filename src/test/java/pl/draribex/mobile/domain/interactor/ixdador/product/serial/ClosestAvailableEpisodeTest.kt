/*
 * Tests how SerialEpisodeNavigator picks the episode to play next for serial 1. Fake repositories
 * return two seasons, each with two episodes, always listed in reverse order, so the right choice
 * has to come from season and episode numbers. Each bookmark's update time grows with the episode
 * id, which sets which bookmark counts as the latest. The cases cover resuming a short play,
 * moving on past a finished episode, crossing into the next season, and wrapping back to the first
 * episode.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.bookmark.Bookmark
import app.catalog2.CatalogSection
import app.catalog2.Season
import app.menu.Category
import app.menu.Deeplink
import app.model.episode.Episode
import app.model.episode.MediaItem
import io.reactivex.Single
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import menu.BookmarkRepository
import menu.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Proxy

/** The episode to play next for a serial: resume, then the next unwatched one across seasons, else the first. */
class ClosestAvailableEpisodeTest {

    /**
     * All dates use this one instant; bookmarks differ only through the minutes added in watched.
     */
    private val now = ZonedDateTime.of(2024, 3, 1, 20, 0, 0, 0, ZoneOffset.UTC)

    /**
     * Only the id and the season number vary; every other constructor argument is fixed.
     */
    private fun season(id: Int, number: Int) = Season(
        id, "S$number", now, now, null, null, null, emptyList(), false, number, "$number", "", "", null, false, null
    )

    /**
     * Only the id, the number and the season id vary; the other positional arguments are the same
     * for every episode.
     */
    private fun episode(id: Int, seasonId: Int, number: Int) = Episode(
        id, "E$id", now, now, emptyList(), false, true, true, false, 0, "", null, null, emptyList(), false,
        MediaItem.StreamLocation.DEFAULT, "", "", 2024, "", Category.empty, "", "", "", "", emptyList(), emptyList(),
        emptyList(), emptyList(), false, false, false, emptyList(), emptyList(), emptyMap(), emptyList(), 1800,
        false, false, 600, number, seasonId, 1, 0, null, null, Deeplink.UnknownDeeplink(), emptyList(), emptyList(),
        emptyList(), "", null, null, false, emptyList(), null, null, null, CatalogSection.VideoPreviewType.NONE
    )

    // Seasons and episodes come from the repository out of order.
    private val seasons = listOf(season(20, 2), season(10, 1))
    /**
     * Episodes are keyed by season id, matching the second argument of getSeasonEpisodesById.
     */
    private val episodes = mapOf(
        10 to listOf(episode(12, 10, 2), episode(11, 10, 1)),
        20 to listOf(episode(22, 20, 2), episode(21, 20, 1)),
    )

    /**
     * The update time is now plus episodeId minutes, so, for example, the bookmark for 21 is later
     * than the one for 12. done sets the watched date, and the episode is looked up across all
     * seasons.
     */
    private fun watched(episodeId: Int, playTime: Int, done: Boolean) = Bookmark(
        Bookmark.BookmarkType.WATCHED, playTime, if (done) now else null, now.plusMinutes(episodeId.toLong()),
        episodes.values.flatten().first { it.id == episodeId }
    )

    /**
     * Each call builds fresh fakes over the given bookmarks and returns the id of the chosen
     * episode, or null when none is found.
     */
    private fun next(vararg bookmarks: Bookmark): Int? {
        val content = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContentRepository::class.java)) { _, m, a ->
            when (m.name) {
                "getSerialSeasonsById" -> Single.just(seasons)
                "getSeasonEpisodesById" -> Single.just(episodes.getValue(a[1] as Int))
                else -> error(m.name)
            }
        } as ContentRepository
        val marks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BookmarkRepository::class.java)) { _, m, _ ->
            if (m.name == "getBookmarks") flowOf(bookmarks.toList()) else error(m.name)
        } as BookmarkRepository
        // runBlocking runs the lookup on the test thread and waits for its result.
        return runBlocking { SerialEpisodeNavigator(content, marks).findNextEpisode(serialId = 1)?.id }
    }

    @Test
    fun `starts at the first episode of the first season and resumes an unfinished one`() {
        // With no bookmarks, the choice is episode 1 of season 1, even though season 2 is listed
        // first.
        assertEquals(11, next())
        // Played no longer than the minimum and not marked watched: play it again.
        assertEquals(12, next(watched(12, playTime = 600, done = false)))
        // Only the latest bookmark counts.
        assertEquals(21, next(watched(12, 600, false), watched(21, 10, false)))
    }

    @Test
    fun `goes on to the next unwatched episode, across seasons, and back to the first when all are watched`() {
        // 601 is above the 600 limit, so episode 11 counts as played and its successor 12 follows.
        assertEquals(12, next(watched(11, playTime = 601, done = false)))
        // Both episodes of season 1 are watched, so the first episode of season 2 follows.
        assertEquals(21, next(watched(11, 0, true), watched(12, 0, true)))
        // The latest bookmark is on the last episode, 22, so the choice wraps back to 11.
        assertEquals(11, next(watched(21, 0, true), watched(22, 0, true)))
    }
}
