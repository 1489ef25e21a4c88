/*
 * Builds one episode UI model per episode, in input order, by looking up each episode's id in the
 * bookmarks, paid items and favourites. As an RxJava Function6, it can be passed wherever a
 * six-argument combining function is expected.
 */
package app.mapping

import app.bookmark.Bookmark
import app.catalog.Product
import app.menu.AvailableItem
import app.model.episode.Episode
import io.reactivex.functions.Function6
import ui.detail.DetailEpisodeUiModel

object EpisodeListMapper : Function6<List<Episode>, List<Bookmark>, List<AvailableItem>, List<Bookmark>, Boolean, String, List<DetailEpisodeUiModel>> {
    // Combines each episode with its bookmark, payment and favourite state.
    override fun apply(
        episodes: List<Episode>,
        bookmarks: List<Bookmark>,
        paidItems: List<AvailableItem>,
        favItems: List<Bookmark>,
        isLoggedIn: Boolean,
        serialTitle: String
    ): List<DetailEpisodeUiModel> {
        // Each lookup below scans its whole list, so cost grows with episodes times list size.
        val out = ArrayList<DetailEpisodeUiModel>()
        episodes.forEach { episode ->
            val bm = bookmarks.firstOrNull { it.item.id == episode.id && it.item.type == Product.ProductType.EPISODE }
            // An episode with no bookmark starts at play time 0.
            val playTime = bm?.playTime ?: 0
            // Paid state matches on id alone, widened to Long, with no product-type check.
            val isPaid = paidItems.firstOrNull { it.id == episode.id.toLong() } != null
            // Favourites need both a matching id and the episode type, like bookmarks.
            val isFavourite = favItems.any { it.item.id == episode.id && it.item.type == Product.ProductType.EPISODE }
            out.add(
                DetailEpisodeUiModel(
                    episode = episode,
                    playTime = playTime,
                    isPaidInitValue = isPaid,
                    isLoggedIn = isLoggedIn,
                    isFavourite = isFavourite,
                    serialTitle = serialTitle
                )
            )
        }
        return out
    }
}
