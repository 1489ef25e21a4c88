package app.di

import menu.IxdadorApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.PromotionRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Builds the same IxdadorApi as repositoryModule, for ServiceModule; parameters are ignored.
 */
val PromotionRepoFactory: (Scope, ParametersHolder) -> IxdadorApi = { scope, _ ->
    PromotionRepoImpl(scope.get<IxdaDorRemoteService>())
}
