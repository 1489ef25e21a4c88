package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

/**
 * Builds a PaymentsInteractor from the IxdaDorRepository in the scope; the parameters are ignored.
 */
private data object PaymentsInteractorFactory3 : (Scope, ParametersHolder) -> PaymentsInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PaymentsInteractor = PaymentsInteractor(
        backendRepository = scope.get<IxdaDorRepository>()
    )
}
