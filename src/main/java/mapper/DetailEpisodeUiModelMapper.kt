/*
 * As an RxJava BiFunction it fits zip or combineLatest over episodes and bookmarks.
 */
package mapper

import app.bookmark.Bookmark
import app.catalog.Product
import app.model.episode.Episode
import io.reactivex.functions.BiFunction
import ui.detail.DetailEpisodeUiModel

/**
 * Joins a season's episodes with the WATCHED bookmarks: each episode starts where its bookmark
 * left off, or at zero without one. The episode order is kept.
 */
class DetailEpisodeUiModelMapper : BiFunction<List<Episode>, List<Bookmark>, List<DetailEpisodeUiModel>> {
    /**
     * Takes the first bookmark with the episode's id and type EPISODE; later matches are ignored.
     */
    override fun apply(episodes: List<Episode>, bookmarks: List<Bookmark>): List<DetailEpisodeUiModel> =
        episodes.map { episode ->
            val bookmark = bookmarks.firstOrNull { it.item.id == episode.id && it.item.type == Product.ProductType.EPISODE }
            // Example: a bookmark at playTime 1200 gives 1200; no match gives 0.
            DetailEpisodeUiModel(episode = episode, playTime = bookmark?.playTime ?: 0)
        }
}
