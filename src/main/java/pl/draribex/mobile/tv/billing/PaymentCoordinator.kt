/*
 * Holds the payment use cases and at most one pending coroutine Job. Its cancel method stops that
 * job when one is set.
 */
package pl.draribex.mobile.tv.billing

import kotlinx.coroutines.Job
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsAnalytics
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsBilling
import pl.draribex.mobile.domain.interactor.ixdador.payments.ReloadPaidProductsUseCase

class PaymentCoordinator(
    private val createPaymentTransactionUseCase: PaymentsBilling,
    private val confirmPaymentUseCase: PaymentsAnalytics,
    private val reloadPaidProductsUseCase: ReloadPaidProductsUseCase
) {
    private var pendingJob: Job? = null

    /**
     * Called from BillingManager.close; the reference stays set, and cancelling an already
     * cancelled Job has no further effect.
     */
    fun cancel() {
        pendingJob?.cancel()
    }
}
