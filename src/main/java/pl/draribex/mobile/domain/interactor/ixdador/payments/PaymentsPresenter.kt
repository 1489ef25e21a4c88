/*
 * Forwards a paging request to the payment source unchanged, adding no caching or state.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import app.menu.Pagination
import io.reactivex.Single
import menu.PaymentSource

/**
 * One page of the subscriber's payments, starting at firstItem.
 */
class PaymentsPresenter(
    private val repo: PaymentSource
) {

    /**
     * firstItem and size are passed as given, with no range check.
     */
    fun fetchPayments(firstItem: Int, size: Int): Single<Pagination<model.PaymentItem>> =
        repo.getPaymentList(firstItem, size)
}
