/*
 * Builds an IxdaDorItemWithLiveUseCase; each of the two scope.get() calls resolves the type of the
 * constructor parameter in its position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemWithLiveUseCase

internal object IxdaDorItemWithLiveFactory {
    fun create(scope: Scope, params: ParametersHolder): IxdaDorItemWithLiveUseCase {
        return IxdaDorItemWithLiveUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
