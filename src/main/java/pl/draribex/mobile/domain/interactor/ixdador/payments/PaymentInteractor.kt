package pl.draribex.mobile.domain.interactor.ixdador.payments

/**
 * Wraps the PaymentsRepository that is passed in at construction.
 */
class PaymentInteractor(
    private val paymentsRepository: PaymentsRepository
)
