/*
 * Same wiring as PaymentsInteractorFactory4, as a file-private object: named arguments tie each
 * dependency to its parameter, so reordering PaymentsInteractor's constructor cannot swap them
 * silently.
 */
package app.di

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

/**
 * Builds a PaymentsInteractor from the PaidProductRepository and SignInStatusUseCase in the
 * scope; the parameters are ignored.
 */
private data object PaymentsInteractorFactory3 : (Scope, ParametersHolder) -> PaymentsInteractor {
    /**
     * Both lookups run again on every call.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PaymentsInteractor = PaymentsInteractor(
        paidProductRepo = scope.get<PaidProductRepository>(),
        trackSignInUseCase = scope.get<SignInStatusUseCase>()
    )
}
