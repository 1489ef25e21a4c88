/*
 * Forwards a subscriptions paging request straight to the payment source, keeping no state of its
 * own.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import app.menu.Pagination
import io.reactivex.Single
import menu.PaymentSource

/**
 * One page of the subscriber's subscriptions, starting at firstItem.
 */
class SubscriptionsListUseCase(
    private val repo: PaymentSource
) {

    /**
     * firstItem and size go through unchecked, and the source decides their meaning.
     */
    fun fetchSubscriptions(firstItem: Int, size: Int): Single<Pagination<model.SubscriptionItem>> =
        repo.getSubscriptionList(firstItem, size)
}
