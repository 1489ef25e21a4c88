package menu;

import io.reactivex.Single;

public interface PaymentSource {
    Single getEpgProgrammeStatusForActualSubscriber(int userId);
    /**
     * Both parameters are primitive ints, so neither can be null.
     */
    Single getSubscriptionList(int imageUrl, int price);
    Single getPaymentList(int pageSize, int pageNo);
}
