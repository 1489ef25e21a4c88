/*
 * Builds a PaymentsInteractor from two scope lookups, each resolving the type of the constructor
 * parameter it fills.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

internal object PaymentsInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): PaymentsInteractor {
        return PaymentsInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
