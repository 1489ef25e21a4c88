/*
 * Serves LiveStreamRepository's network state by delegating to TrackNetworkStateUseCase's
 * connectivity observation.
 */
package app.network

class NetworkStateSourceImpl(private val trackNetworkStateUseCase: TrackNetworkStateUseCase) : LiveStreamRepository {
  override fun getNetworkState() = fetchNetworkState()

  fun fetchNetworkState() = trackNetworkStateUseCase.getNetworkState()
}
