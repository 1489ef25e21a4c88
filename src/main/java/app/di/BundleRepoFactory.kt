package app.di

import menu.BundleRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.BundleRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same BundleRepo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val BundleRepoFactory: (Scope, ParametersHolder) -> BundleRepo = { scope, _ ->
    BundleRepoImpl(scope.get<IxdaDorRemoteService>())
}
