package app.di

import menu.DocumentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.DocumentRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same DocumentRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val DocumentRepoFactory: (Scope, ParametersHolder) -> DocumentRepository = { scope, _ ->
    DocumentRepoImpl(scope.get<IxdaDorRemoteService>())
}
