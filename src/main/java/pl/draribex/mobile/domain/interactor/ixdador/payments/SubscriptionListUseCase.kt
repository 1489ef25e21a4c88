/*
 * Passes the paging arguments unchanged to PaymentSource.getSubscriptionList.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaymentSource

class SubscriptionListUseCase(
    private val repo: PaymentSource
) {

    /**
     * Returns whatever type the repository returns.
     */
    operator fun invoke(page: Int, size: Int) = repo.getSubscriptionList(page, size)
}
