/*
 * Callers subscribe to a stream of connectivity flags instead of polling the network.
 */
package app.network

import io.reactivex.Observable

/**
 * Source of the device's internet connectivity: true while a validated network is available.
 */
interface LiveStreamRepository {
    fun getNetworkState(): Observable<Boolean>
}
