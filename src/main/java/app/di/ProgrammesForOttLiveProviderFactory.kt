/*
 * Builds ProgrammesForOttLiveProvider around the unqualified LiveCacheAccess from the given scope;
 * ChannelListingHolderFactory requests this provider type, so a failure here can surface while
 * resolving ChannelListingHolder.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.ProgrammesForOttLiveProvider
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveCacheAccess

internal class ProgrammesForOttLiveProviderFactory : Function2<Scope, ParametersHolder, ProgrammesForOttLiveProvider> {
    companion object {
        val instance = ProgrammesForOttLiveProviderFactory()
    }

    /**
     * params is ignored, and LiveCacheAccess is looked up with no qualifier.
     */
    fun create(scope: Scope, params: ParametersHolder): ProgrammesForOttLiveProvider {
        return ProgrammesForOttLiveProvider(
            scope.get(LiveCacheAccess::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ProgrammesForOttLiveProvider {
        return create(scope, params)
    }
}
