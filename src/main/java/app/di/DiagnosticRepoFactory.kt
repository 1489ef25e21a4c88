package app.di

import menu.DiagnosticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.DiagnosticRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same DiagnosticsRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val DiagnosticRepoFactory: (Scope, ParametersHolder) -> DiagnosticsRepository = { scope, _ ->
    DiagnosticRepoImpl(scope.get<IxdaDorRemoteService>())
}
