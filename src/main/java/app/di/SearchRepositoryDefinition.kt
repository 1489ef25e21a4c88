/*
 * Exposes NetworkStateSourceImpl, built on TrackNetworkStateUseCase, under the
 * LiveStreamRepository type.
 */
package app.di

import app.network.LiveStreamRepository
import app.network.NetworkStateSourceImpl
import app.network.TrackNetworkStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object SearchRepositoryDefinition : (Scope, ParametersHolder) -> LiveStreamRepository {
    /**
     * Callers asking for LiveStreamRepository receive this implementation, though the declared
     * return type hides the concrete class.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LiveStreamRepository =
        NetworkStateSourceImpl(scope.get<TrackNetworkStateUseCase>())
}
