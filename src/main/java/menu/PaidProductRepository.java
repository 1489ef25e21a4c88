package menu;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface PaidProductRepository {
    Completable fetchPaidProducts();
    Observable trackPaidProducts();
    Completable reloadPaidProducts();
    /**
     * These per-product streams are keyed by int id; the other methods act on the whole set.
     */
    Observable trackIsProductPaid(int productId);
    Observable trackProductAvailability(int productId);
    Single getPaidProducts();
}
