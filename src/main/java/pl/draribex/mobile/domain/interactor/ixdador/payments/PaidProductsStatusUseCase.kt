/*
 * Keeps a PaidProductRepository and a SignInStatusUseCase from construction and declares no
 * members that use them.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

class PaidProductsStatusUseCase(
    private val paidProductRepo: PaidProductRepository,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
)
