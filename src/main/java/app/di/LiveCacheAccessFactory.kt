package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveCacheAccess

/**
 * The dependency is resolved from the scope each time this runs.
 */
internal object LiveCacheAccessFactory {
    fun create(scope: Scope, params: a_2): LiveCacheAccess {
        return LiveCacheAccess(
            scope.get(),
        )
    }
}
