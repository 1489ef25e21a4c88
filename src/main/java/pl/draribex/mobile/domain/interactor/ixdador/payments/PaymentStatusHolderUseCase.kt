/*
 * Keeps a CardBinding from construction and declares no members that use it.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

class PaymentStatusHolderUseCase(
    private val getPaymentStatusUseCase: CardBinding
) {

    companion object
}
