package app.di

import menu.MainMenuRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.mainmenu.MainMenuRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same MainMenuRepo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val MainMenuRepoFactory: (Scope, ParametersHolder) -> MainMenuRepo = { scope, _ ->
    MainMenuRepoImpl(scope.get<IxdaDorRemoteService>())
}
