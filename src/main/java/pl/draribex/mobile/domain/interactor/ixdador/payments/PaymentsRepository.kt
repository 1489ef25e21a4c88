package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository
import menu.PaymentSource

/**
 * Holds a payment source and a paid product repository, and declares no operation.
 */
class PaymentsRepository(
    private val paymentsApi: PaymentSource,
    private val paymentsDataStore: PaidProductRepository,
)
