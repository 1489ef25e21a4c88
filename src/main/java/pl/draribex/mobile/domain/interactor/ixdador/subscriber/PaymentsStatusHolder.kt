/*
 * Keeps a PaymentSource, passed in by the caller, in a private field.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import menu.PaymentSource

class PaymentsStatusHolder(

    private val paymentsRepo: PaymentSource
) {
}
