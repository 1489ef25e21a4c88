package menu;

import io.reactivex.Single;

public interface PaymentSource {
    Single<app.agreement.EpgProgrammeStatusForActualSubscriber> getEpgProgrammeStatusForActualSubscriber(int userId);
    /**
     * Both parameters are primitive ints, so neither can be null.
     */
    Single<app.menu.Pagination> getSubscriptionList(int imageUrl, int price);
    Single<app.menu.Pagination> getPaymentList(int pageSize, int pageNo);
}
