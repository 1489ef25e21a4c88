/*
 * Converts between epoch milliseconds and the CDN's server-relative time base, reading the server
 * clock on every call.
 */
package app.landatec

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

/**
 * A moment to start a stream at. Stream and stripe URLs carry it as startTime in the CDN's time
 * base: milliseconds relative to the current server time, negative for the past.
 */
class LandaTec(private val epochMillis: Long) {
    /**
     * This is worked out again on each read, so it falls as server time advances; epoch 1_000 with
     * server time 5_000 gives -4_000.
     */
    val cdnMillis: Long
        get() = toCdnMillis(epochMillis)
}

/** Turns epoch milliseconds into the CDN's time base. */
fun toCdnMillis(epochMillis: Long): Long = epochMillis - ServerTime.getServerTime()

/** Turns a time in the CDN's time base back into epoch milliseconds. */
fun fromCdnMillis(cdnMillis: Long): Long = cdnMillis + ServerTime.getServerTime()
