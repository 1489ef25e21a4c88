/*
 * Keeps a PaidProductRepository and a TokenChecker from construction and declares no members that
 * use them.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

class MediaCardBinding(
    private val repo: PaidProductRepository,
    private val isSignInStatusUseCase: TokenChecker,
)
