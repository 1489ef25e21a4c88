package app.di

import menu.ApiInfoRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.ReminderRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same ApiInfoRepo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val ReminderRepoFactory: (Scope, ParametersHolder) -> ApiInfoRepo = { scope, _ ->
    ReminderRepoImpl(scope.get<IxdaDorRemoteService>())
}
