package app.di

import menu.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.SearchRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same SearchRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val SearchRepoFactory: (Scope, ParametersHolder) -> SearchRepository = { scope, _ ->
    SearchRepoImpl(scope.get<IxdaDorRemoteService>())
}
