package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

/**
 * Holds the paid products repository and the sign-in status, the two sources of the paid product
 * use cases.
 */
class PaymentsInteractor(
    private val paidProductRepo: PaidProductRepository,
    private val trackSignInUseCase: SignInStatusUseCase
)
