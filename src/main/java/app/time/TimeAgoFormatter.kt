/*
 * Measures how long ago an epoch-millisecond timestamp was, relative to server time and in the
 * server's zone. It returns the calendar-day difference and the exact millisecond difference as a
 * pair. Positive values mean the timestamp is in the past.
 */
package app.time

import common.startOfDay
import common.toEpochMilli
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

object TimeAgoFormatter {

    private const val MILLIS_PER_DAY = 86400000L
    private const val MILLIS_PER_SIX_HOURS = 21600000L

    fun elapsedSince(timeInMs: Long): Pair<Long, Long> {
        val serverTime = ServerTime.serverDateTime
        val dateTime = toServerZone(timeInMs)
        val days = daysBetween(serverTime, dateTime)
        val millis = millisBetween(serverTime, dateTime)
        return days to millis
    }

    private fun daysBetween(first: ZonedDateTime, second: ZonedDateTime): Long =
        (first.startOfDay().toEpochMilli() - second.startOfDay().toEpochMilli()) / MILLIS_PER_DAY

    private fun millisBetween(first: ZonedDateTime, second: ZonedDateTime): Long =
        first.toEpochMilli() - second.toEpochMilli()

    private fun toServerZone(timeInMs: Long): ZonedDateTime {
        val instant = Instant.ofEpochMilli(timeInMs)
        // Converting into the server zone makes the day boundaries follow the server's calendar.
        val zoneId = ServerTime.getServerZoneId()
        return instant.atZone(zoneId)
    }
}
