package menu;

import io.reactivex.Single;

public interface SearchRepository {
    /**
     * Every search is paged by page and a per-page limit. Only the channel search takes
     * favouritesOnly, and only the lives search takes geoblocked.
     */
    Single getSearchLiveChannels(String query, int page, int channelLimit, boolean favouritesOnly);
    Single getSearchLivesResult(String query, int page, int videoLimit, boolean expired, boolean geoblocked);
    Single getSearchEpisodeResult(String query, int page, int videoLimit, boolean expired);
    Single getSearchVodsResult(String query, int page, int videoLimit, boolean expired);
    Single getSearchSerialResult(String query, int page, int videoLimit, boolean expired);
}
