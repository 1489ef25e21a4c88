package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemWithLiveUseCase

/**
 * Each scope.get() resolves by the matching constructor parameter type; params is ignored.
 */
internal object IxdaDorItemWithLiveFactory {
    fun create(scope: Scope, params: a_2): IxdaDorItemWithLiveUseCase {
        return IxdaDorItemWithLiveUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
