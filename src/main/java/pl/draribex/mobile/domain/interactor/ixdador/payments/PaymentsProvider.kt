package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaymentSource

/**
 * Holds the payment source (payment methods and history) for the payments use cases.
 */
class PaymentsProvider(private val paymentSource: PaymentSource)
