/*
 * Paged search by query and page, with one method per result kind. Live channels come back as
 * BaseProgramme and lives as Programme2, while episodes, vods and serials are untyped Object
 * pages. Each method takes a result limit and boolean filters: a favourites flag for channels, and
 * an expired flag for the rest, with geoblocked added for lives.
 */
package menu;

import app.menu.Pagination;
import app.model.episode.BaseProgramme;
import app.model.episode.Programme2;
import io.reactivex.Single;

public interface SearchRepository {
    Single<Pagination<BaseProgramme>> getSearchLiveChannels(String query, int page, int channelLimit, boolean favouritesOnly);
    Single<Pagination<Programme2>> getSearchLivesResult(String query, int page, int videoLimit, boolean expired, boolean geoblocked);
    Single<Pagination<Object>> getSearchEpisodeResult(String query, int page, int videoLimit, boolean expired);
    Single<Pagination<Object>> getSearchVodsResult(String query, int page, int videoLimit, boolean expired);
    Single<Pagination<Object>> getSearchSerialResult(String query, int page, int videoLimit, boolean expired);
}
