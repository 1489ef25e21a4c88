package menu;

import io.reactivex.Single;

public interface PaymentSource {
    Single<app.agreement.EpgProgrammeStatusForActualSubscriber> getEpgProgrammeStatusForActualSubscriber(int userId);
    /**
     * Both parameters are primitive ints, so neither can be null.
     */
    Single<app.menu.Pagination<model.SubscriptionItem>> getSubscriptionList(int imageUrl, int price);
    Single<app.menu.Pagination<model.PaymentItem>> getPaymentList(int pageSize, int pageNo);
}
