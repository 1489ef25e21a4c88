/*
 * A raw, untyped Single of recommendations, keyed by boxed series and vod ids and a profile name.
 */
package menu;

import io.reactivex.Single;

public interface RecommendationSource {
    Single getRecommendations(Integer seriesId, Integer vodId, String profileName);
}
