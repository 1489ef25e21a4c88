/*
 * Day-boundary, comparison and epoch helpers on ZonedDateTime that keep the value's zone. The
 * object exposes some of them as plain functions.
 */
package app.catalog.util

import time.DateProvider
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoField

/**
 * Sets the time to 00:00 on the same date and zone, and endOfDay below sets it to
 * 23:59:59.999999999.
 */
fun ZonedDateTime.startOfDay(): ZonedDateTime = with(ChronoField.NANO_OF_DAY, LocalTime.MIN.toNanoOfDay())

fun ZonedDateTime.endOfDay(): ZonedDateTime = with(ChronoField.NANO_OF_DAY, LocalTime.MAX.toNanoOfDay())

/**
 * For example, 10:15:42.5 becomes 10:15:00.
 */
fun ZonedDateTime.truncateToMinute(): ZonedDateTime = withSecond(0).withNano(0)

fun ZonedDateTime.isAfterNow(): Boolean = isAfter(DateProvider.now())

/**
 * Inclusive at both ends, so a time equal to start or end counts as within. When end is before
 * start, no time is within.
 */
fun ZonedDateTime.isWithin(start: ZonedDateTime, end: ZonedDateTime): Boolean =
    !isBefore(start) && !isAfter(end)

fun ZonedDateTime.toEpochSeconds(): Long = toInstant().epochSecond

private val MAX_DATE = LocalDateTime.MAX.atZone(ZoneOffset.UTC)
private val MIN_DATE = LocalDateTime.MIN.atZone(ZoneOffset.UTC)

/** The same helpers for callers that pass the time as an argument. */
object DateTimeUtils {
    fun startOfDay(time: ZonedDateTime): ZonedDateTime = time.startOfDay()

    fun endOfDay(time: ZonedDateTime): ZonedDateTime = time.endOfDay()

    fun isWithin(time: ZonedDateTime, start: ZonedDateTime, end: ZonedDateTime): Boolean = time.isWithin(start, end)

    fun toEpochSeconds(time: ZonedDateTime): Long = time.toEpochSeconds()
}
