/*
 * Gives the current server time and zone from ServerTime; today and currentTimestamp return
 * exactly what now returns.
 */
package time

import org.threeten.bp.ZoneId
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

/**
 * The clock of the screens: the backend's time, in the backend's zone.
 */
object DateProvider {
    fun now(): Timestamp = ServerTime.getServerDateTime()

    /** Today as the current moment, not as the start of the day. */
    fun today(): Timestamp = now()

    fun currentTimestamp(): Timestamp = now()

    fun zone(): ZoneId = ServerTime.getServerZoneId()
}
