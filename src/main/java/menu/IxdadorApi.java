/*
 * Two raw, untyped Singles: the active promotion and a product's promotional payment schedules.
 */
package menu;

import io.reactivex.Single;

public interface IxdadorApi {
    Single getActivePromotion();

    Single getPromotionalPaymentSchedulesForProduct(int productId);
}
