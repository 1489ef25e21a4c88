/*
 * Keeps a PaymentSource, given at construction, in a private field.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import menu.PaymentSource

class PaymentsSettingsHolder(
    private val paymentsRepo: PaymentSource
) {
}
