/*
 * Both ids are nullable, but edgeUid must be a non-null String.
 */
package menu

import app.model.episode.Vod
import io.reactivex.Single

/**
 * Recommended VODs for an item and profile, asked with the device's Edge uid.
 */
interface RecommendationRepo {
    fun getRecommendations(itemId: Int?, profileId: Int?, edgeUid: String): Single<List<Vod>>
}
