/*
 * Creates a ChannelListingHolder over a ProgrammesForOttLiveProvider resolved from the scope, so
 * resolving this type also resolves that provider; the parameters are unused.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.ChannelListingHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.ProgrammesForOttLiveProvider

internal class ChannelListingHolderFactory : Function2<Scope, ParametersHolder, ChannelListingHolder> {
    companion object {
        val instance = ChannelListingHolderFactory()
    }

    /**
     * Koin throws here if no unqualified ProgrammesForOttLiveProvider is bound.
     */
    fun create(scope: Scope, params: ParametersHolder): ChannelListingHolder {
        return ChannelListingHolder(
            scope.get(ProgrammesForOttLiveProvider::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ChannelListingHolder {
        return create(scope, params)
    }
}
