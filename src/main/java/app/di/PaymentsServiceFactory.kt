package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsService

/**
 * Builds a PaymentsService from the IxdaDorRepository in the scope; the parameters are ignored.
 */
private data object PaymentsServiceFactory : (Scope, ParametersHolder) -> PaymentsService {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PaymentsService = PaymentsService(
        backendRepository = scope.get<IxdaDorRepository>()
    )
}
