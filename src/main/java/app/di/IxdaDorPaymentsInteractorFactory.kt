/*
 * Constructs an IxdaDorPaymentsInteractor, resolving its single constructor argument from the Koin
 * scope by inferred parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.IxdaDorPaymentsInteractor

internal object IxdaDorPaymentsInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): IxdaDorPaymentsInteractor {
        return IxdaDorPaymentsInteractor(
            scope.get(),
        )
    }
}
