/*
 * Exposes network state as the ConnectivityObserver's internet connectivity observation.
 */
package app.network

import menu.ConnectivityObserver

class TrackNetworkStateUseCase(private val repo: ConnectivityObserver) {
  fun getNetworkState() = repo.observeInternetConnectivity()
}
