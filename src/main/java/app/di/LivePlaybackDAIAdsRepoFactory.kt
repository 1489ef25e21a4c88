package app.di

import menu.AdBreakRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.LivePlaybackDAIAdsRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import remote.DynamicUrlRemoteService

/**
 * Builds the same AdBreakRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val LivePlaybackDAIAdsRepoFactory: (Scope, ParametersHolder) -> AdBreakRepository = { scope, _ ->
    LivePlaybackDAIAdsRepoImpl(scope.get<IxdaDorRemoteService>(), scope.get<DynamicUrlRemoteService>())
}
