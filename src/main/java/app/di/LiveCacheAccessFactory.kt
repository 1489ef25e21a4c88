/*
 * Creates a LiveCacheAccess whose single dependency is looked up in the Koin scope by the
 * constructor's parameter type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveCacheAccess

internal object LiveCacheAccessFactory {
    fun create(scope: Scope, params: ParametersHolder): LiveCacheAccess {
        return LiveCacheAccess(
            scope.get(),
        )
    }
}
