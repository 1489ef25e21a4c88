package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase

/**
 * Both constructor arguments come from the scope by type; params is ignored.
 */
internal object ProductCompositeFactory {
    fun create(scope: Scope, params: a_2): IxdaDorItemByIdUseCase {
        return IxdaDorItemByIdUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
