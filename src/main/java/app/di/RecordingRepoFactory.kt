package app.di

import menu.RecordingRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.RecordingRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same RecordingRepo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val RecordingRepoFactory: (Scope, ParametersHolder) -> RecordingRepo = { scope, _ ->
    RecordingRepoImpl(scope.get<IxdaDorRemoteService>())
}
