package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

/**
 * Holds a paid products repository and a sign-in status use case, and declares no operation.
 */
class PaymentAvailabilityUseCase(
    private val repo: PaidProductRepository,
    private val trackSignInUseCase: SignInStatusUseCase
)
