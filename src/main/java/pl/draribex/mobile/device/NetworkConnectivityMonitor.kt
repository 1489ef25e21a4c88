/*
 * Publishes whether the device has a validated internet connection as a BehaviorSubject of
 * booleans. The first call to observeInternetConnectivity forces the lazy setup, which reads the
 * current state, emits it and registers a network callback once; later calls share the same
 * subject. Callback events emit through logConnectivity, so each change is logged as a warning and
 * replayed to new subscribers as the latest value.
 */
package pl.draribex.mobile.device

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import menu.ConnectivityObserver
import pl.draribex.mobile.domain.Logger

class NetworkConnectivityMonitor(
    private val app: Application,
    private val devLogger: Logger
) : ConnectivityObserver {

    private val connectivitySubject = BehaviorSubject.create<Boolean>()

    private val connectivityManagerLazy: Lazy<ConnectivityManager> = lazy {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return@lazy connectivityManager
    }

    private val connectivityObservableLazy: Lazy<BehaviorSubject<Boolean>> = lazy {
        val active = checkInternetCapability()
        logConnectivity(active)
        this.registerCallback()

        return@lazy connectivitySubject
    }

    private val connectivityManager: ConnectivityManager by connectivityManagerLazy
    private val connectivityObservable: BehaviorSubject<Boolean> by connectivityObservableLazy

    /**
     * A missing active network or capabilities object gives false, as does a network that has not
     * passed validation.
     */
    @SuppressLint("NewApi")
    private fun checkInternetCapability(): Boolean {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    }

    private fun logConnectivity(value: Boolean) {
        devLogger.logWarning(logTag, "Internet connectivity: $value")
        connectivitySubject.onNext(value)
    }

    private fun registerCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // The request asks only for validated networks, so onAvailable can emit true directly.
        // onLost re-checks the active network because another validated network may still be up.
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                logConnectivity(true)
            }

            override fun onLost(network: Network) {
                val active = checkInternetCapability()
                logConnectivity(active)
            }
        }

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Both subscription and delivery are moved to the io scheduler, so subscribers receive values
     * off the main thread.
     */
    override fun observeInternetConnectivity(): Observable<Boolean> {
        return connectivityObservable
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    companion object {
        private val logTag = NetworkConnectivityMonitor::class.java.simpleName
    }
}
