/*
 * Wraps the scope's TrackNetworkStateUseCase in a NetworkStateHolder; EventTrackerFactory builds
 * that use case type from a ConnectivityObserver, and parameters are never read.
 */
package app.di

import app.network.NetworkStateHolder
import app.network.TrackNetworkStateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EventFactory {
    fun create(scope: Scope, parameters: ParametersHolder): NetworkStateHolder {
        val useCase: TrackNetworkStateUseCase = scope.get(TrackNetworkStateUseCase::class, null, null)
        return NetworkStateHolder(useCase)
    }
}
