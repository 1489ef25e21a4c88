/*
 * Constructs a PaymentsInteractor over PaidProductRepository and SignInStatusUseCase from the
 * scope, ignoring any parameters.
 */
package app.di

import menu.PaidProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

@Suppress("unused")
private object PaymentsDefinition : (Scope, ParametersHolder) -> PaymentsInteractor {
    /**
     * Both dependencies are resolved on every invoke, before the interactor is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsInteractor =
        PaymentsInteractor(scope.get<PaidProductRepository>(), scope.get<SignInStatusUseCase>())
}
