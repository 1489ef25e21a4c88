/*
 * Converts ZonedDateTime to and from JSON as ISO instant strings in UTC for Moshi. fromJson first
 * tries parseWithCache, which accepts only the fixed 20-character form and memoizes the date part,
 * the time part and the whole result in shared concurrent maps. On any failure fromJson logs and
 * falls back to the full ISO_INSTANT formatter. toJson writes through the same formatter, so its
 * output is in UTC with a trailing Z.
 */
package pl.draribex.mobile.data.source.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.security.InvalidParameterException
import java.util.concurrent.ConcurrentHashMap
import logging.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object OptimizedUTCZonedDateTimeAdapter {
    private const val DATE_LENGTH = 10
    private const val TIME_LENGTH = 8
    private const val FULL_DATETIME_LENGTH = 20

    private val utcZone = ZoneId.of("Z") // UTC

    private val instantFormatter by lazy {
        DateTimeFormatter.ISO_INSTANT.withZone(utcZone)
    }

    /**
     * Concurrent maps that are never evicted; parsing from several threads at once is safe.
     */
    private val dateCache = ConcurrentHashMap<String, LocalDate>(512)
    private val timeCache = ConcurrentHashMap<String, LocalTime>(1024)
    private val zonedDateTimeCache = ConcurrentHashMap<String, ZonedDateTime>(2048)

    private fun parseInstant(value: String): ZonedDateTime =
        ZonedDateTime.parse(value, instantFormatter)

    /**
     * Example: "2011-12-03T10:15:30Z" gives dateStr "2011-12-03" (indices 0 to 9) and timeStr
     * "10:15:30" (indices 11 to 18), and each number is read from a fixed position. Any exception,
     * including the length check and NumberFormatException, is rethrown as DateTimeParseException
     * at index 0 with the cause attached.
     */
    fun parseWithCache(value: String): ZonedDateTime {
        try {
            if (value.length != FULL_DATETIME_LENGTH) {
                throw InvalidParameterException("Invalid length: should be $FULL_DATETIME_LENGTH, was ${value.length}")
            }
            // A repeated string returns the cached instance without parsing. Different instants
            // that share a day or a clock time reuse the cached LocalDate or LocalTime.
            return zonedDateTimeCache.getOrPut(value) {
                val dateStr = value.substring(0, DATE_LENGTH)
                val timeStr = value.substring(DATE_LENGTH + 1, DATE_LENGTH + TIME_LENGTH + 1)
                val date = dateCache.getOrPut(dateStr) {
                    LocalDate.of(
                        dateStr.substring(0, 4).toInt(),
                        dateStr.substring(5, 7).toInt(),
                        dateStr.substring(8, 10).toInt()
                    )
                }
                val time = timeCache.getOrPut(timeStr) {
                    LocalTime.of(
                        timeStr.substring(0, 2).toInt(),
                        timeStr.substring(3, 5).toInt(),
                        timeStr.substring(6, 8).toInt()
                    )
                }
                ZonedDateTime.of(date, time, utcZone)
            }

        } catch (e: Throwable) {
            throw DateTimeParseException(
                "parseWithCache() only supports ISO instant date format in UTC (e.g. \"2011-12-03T10:15:30Z\")",
                value,
                0,
                e
            )
        }
    }

    @FromJson
    fun fromJson(value: String): ZonedDateTime {
        return try {
            parseWithCache(value)
        } catch (e: Throwable) {
            Logger.logException(e)
            // Handles forms that parseWithCache rejects, such as fractional seconds in
            // "2011-12-03T10:15:30.500Z" (length 24). If this also fails, the exception propagates
            // to the caller.
            parseInstant(value)
        }
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String {
        val instant = value.toInstant()
        // ISO_INSTANT prints fractional seconds only when they are nonzero, so such values come
        // back through the fallback path in fromJson.
        val formatted = instantFormatter.format(instant)
        return formatted
    }
}
