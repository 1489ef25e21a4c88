package menu;

import io.reactivex.Completable;
import io.reactivex.Single;
import pl.draribex.mobile.domain.model.player.PlayerConfig;
import pl.draribex.mobile.domain.model.player.ProductPlayList;

public interface PlaybackRepo {
    Completable pingVideoSession(String prolongUrl);
    Completable deleteVideoSession(String videoSessionUid);
    /**
     * mediaSourceType and videoType are plain Strings here (MediaType.value and the PlaybackType
     * name), not the enums.
     */
    Single<PlayerConfig> getProductPlayerConfig(int productId, String mediaSourceType, String videoType);
    Single<ProductPlayList> getProductPlayList(int productId, String mediaSourceType, String videoType, String videoSessionId);
}
