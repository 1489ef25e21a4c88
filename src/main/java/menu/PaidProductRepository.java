/*
 * Paid products can be fetched or reloaded as Completables, read once as a Single list, or
 * followed as Observable streams. The streams include a product's paid state and an availability
 * pair of a flag and a ZonedDateTime.
 */
package menu;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface PaidProductRepository {
    Completable fetchPaidProducts();
    Observable<java.util.List<app.menu.AvailableItem>> trackPaidProducts();
    Completable reloadPaidProducts();
    Observable<Boolean> trackIsProductPaid(int productId);
    Observable<kotlin.Pair<Boolean, org.threeten.bp.ZonedDateTime>> trackProductAvailability(int productId);
    Single<java.util.List<app.menu.AvailableItem>> getPaidProducts();
}
