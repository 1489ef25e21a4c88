/*
 * Payment calls covering paged subscription and payment lists, status lookups and purchase
 * actions. The reads return Singles, often wrapped in app.menu.Pagination. The actions that only
 * succeed or fail (confirmPayment, createPaymentTransaction, makePayment, providePhoneNumber) are
 * Completables, while makeBlikPayment returns a TransactionReference.
 */
package menu;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PaymentSource {
    Single<app.agreement.EpgProgrammeStatusForActualSubscriber> getEpgProgrammeStatusForActualSubscriber(int userId);
    Single<app.menu.Pagination<model.SubscriptionItem>> getSubscriptionList(int imageUrl, int price);
    /**
     * This pages by a size and a page number, whereas getAllPayments takes a first-result offset
     * and a maximum count.
     */
    Single<app.menu.Pagination<model.PaymentItem>> getPaymentList(int pageSize, int pageNo);
    Completable confirmPayment(String googleOrderId, String googleProductSku, String googlePurchaseToken);
    Completable createPaymentTransaction(int productId, int scheduleId, java.util.List<Integer> agreementIds, int price, String googleOrderId, boolean isDiscount);
    Single<app.menu.Pagination<model.PaymentItem>> getAllPayments(int firstResult, int maxResults);
    Single<model.PaymentStatusResponse> getPaymentStatus(String paymentId);
    Single<java.util.List<model.Payment>> getPayments(java.util.List<String> paymentChannels);
    Single<model.TransactionReference> makeBlikPayment(int productId, int scheduleId, java.util.List<Integer> agreements, String blikCode);
    Completable makePayment(int productId, int scheduleId, String channel, String phoneNumber, String smsCode);
    Completable providePhoneNumber(app.MsisdnData msisdnData);
}
