/*
 * Returns a GetPaidProductsUseCase whose two constructor arguments are each resolved from the
 * scope by the type declared at that position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase

internal object PaidProductTokenInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): GetPaidProductsUseCase {
        return GetPaidProductsUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
