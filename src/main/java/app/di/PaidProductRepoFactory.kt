package app.di

import menu.PaidProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.PaidProductRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same PaidProductRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val PaidProductRepoFactory: (Scope, ParametersHolder) -> PaidProductRepository = { scope, _ ->
    PaidProductRepoImpl(scope.get<IxdaDorRemoteService>())
}
