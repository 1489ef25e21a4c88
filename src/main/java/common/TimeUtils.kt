/*
 * Extension helpers for java.time-style conversions: day bounds, epoch millis, ISO strings and
 * comparisons against server time.
 */
package common

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

/**
 * UTC bounds built from the largest and smallest LocalDateTime, usable as open range ends.
 */
internal val maxZonedDateTime = LocalDateTime.MAX.atZone(ZoneOffset.UTC)
internal val minZonedDateTime = LocalDateTime.MIN.atZone(ZoneOffset.UTC)

/**
 * Keeps the date and zone and sets the time to 23:59:59.999999999.
 */
internal fun ZonedDateTime.endOfDay(): ZonedDateTime = this.with(ChronoField.NANO_OF_DAY, LocalTime.MAX.toNanoOfDay())

internal fun ZonedDateTime.startOfDay(): ZonedDateTime = this.with(ChronoField.NANO_OF_DAY, LocalTime.MIDNIGHT.toNanoOfDay())

internal fun ZonedDateTime.formatIsoOffset(): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(this)

/**
 * Compares instants, so the zones of the two values do not affect the result.
 */
internal fun ZonedDateTime.isBeforeServerNow(): Boolean = this.isBefore(ServerTime.serverDateTime)

/**
 * Reads the local time in the device default zone, then goes through a java.util.Date to get epoch
 * millis.
 */
internal fun LocalDateTime.toEpochMillis(): Long {
    return DateTimeUtils.toDate(this.atZone(ZoneId.systemDefault()).toInstant()).time
}

internal fun LocalDateTime.toEpochMillisFromDate(): Long {
    return DateTimeUtils.toDate(this.atZone(ZoneId.systemDefault()).toInstant()).time
}

internal fun ZonedDateTime.toEpochMilli(): Long {
    return this.toInstant().toEpochMilli()
}

/**
 * The integer part stays below 86,400,000, so it fits in an Int before toLong. For example,
 * 01:02:03.456789 gives 3723000 + 456 = 3723456.
 */
internal fun LocalTime.toMillisOfDay(): Long {
    return ((((this.hour * 3600) + (this.minute * 60) + this.second) * 1000).toLong()) + Math.floor((this.nano / 1000000.toDouble()).toDouble()).toLong()
}

/**
 * ZZ prints the offset without a colon, for example +0100, in this value's own zone.
 */
internal fun ZonedDateTime.formatServerDateTime(): String {
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZZ").withZone(this.zone).format(this)
}

/**
 * Treats the Long as epoch millis and places it in the server zone.
 */
internal fun Long.fromEpochMillis(): ZonedDateTime =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ServerTime.getServerZoneId())
