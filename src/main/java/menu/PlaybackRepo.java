package menu;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PlaybackRepo {
    Completable pingVideoSession(String imageUrl);
    Completable deleteVideoSession(String videoSessionUid);
    /**
     * productType is a plain String here, not the ProductType enum used in ContentRepository.
     */
    Single getProductPlayerConfig(int productId, String playProfile, String productType);
    Single getProductPlayList(int progId, String picture, String uuid, String videoFormat);
}
