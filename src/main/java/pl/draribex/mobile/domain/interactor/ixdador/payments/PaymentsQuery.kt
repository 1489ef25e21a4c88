/*
 * Stores the PaymentSource given at construction; it declares no other members.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaymentSource

class PaymentsQuery(
    private val paymentSource: PaymentSource
)
