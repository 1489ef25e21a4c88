/*
 * Holds a TrackNetworkStateUseCase but exposes no members of its own.
 */
package app.network

class NetworkStateHolder(private val trackNetworkStateUseCase: TrackNetworkStateUseCase)
