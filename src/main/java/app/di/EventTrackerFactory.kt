/*
 * Builds a TrackNetworkStateUseCase from the scope's ConnectivityObserver binding; EventFactory
 * resolves this type in turn to build NetworkStateHolder, and parameters are never read.
 */
package app.di

import app.network.TrackNetworkStateUseCase
import menu.ConnectivityObserver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EventTrackerFactory {
    fun create(scope: Scope, parameters: ParametersHolder): TrackNetworkStateUseCase {
        val observer: ConnectivityObserver = scope.get(ConnectivityObserver::class, null, null)
        return TrackNetworkStateUseCase(observer)
    }
}
