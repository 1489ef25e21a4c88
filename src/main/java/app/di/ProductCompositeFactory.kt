/*
 * Returns an IxdaDorItemByIdUseCase whose two constructor arguments the scope supplies, each typed
 * by its parameter position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase

internal object ProductCompositeFactory {
    fun create(scope: Scope, params: ParametersHolder): IxdaDorItemByIdUseCase {
        return IxdaDorItemByIdUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
