/*
 * Turns ZonedDateTime values into display strings from one shared object holding DateTimeFormatter
 * instances. The fixed vals are bound either to the device's default zone or to
 * ServerTime.getServerZoneId(), and are resolved once when the object first loads. The five
 * nullable vars are built by initFormatters. That runs from init and again on each initialize()
 * call, so each call re-reads ZoneId.systemDefault(). Methods that use the nullable formatters
 * fall back to an empty string when the formatter is null. Hour and second differences between two
 * times are also provided.
 */
package common

import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

internal object DateFormats {

    /**
     * These five are always assigned together in initFormatters, using the default zone as it is
     * at the time of that call.
     */
    private var dateTimeFormatter: DateTimeFormatter? = null
    private var shortDateTimeFormatter: DateTimeFormatter? = null
    private var dateFormatter: DateTimeFormatter? = null
    private var weekdayShortFormatter: DateTimeFormatter? = null
    private var weekdayFormatter: DateTimeFormatter? = null
    // Uses local timezone instead of server timezone
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
            .withZone(ZoneId.systemDefault())

    /**
     * Bound to the server zone, so the output is server wall-clock time whatever zone the passed
     * ZonedDateTime carries.
     */
    private val serverTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        .withZone(ServerTime.getServerZoneId())

    private val dayMonthFormatter = DateTimeFormatter.ofPattern("dd.MM")
                .withZone(ServerTime.getServerZoneId())

    /**
     * Because this uses the server zone, an instant near midnight may print a different calendar
     * day than the device zone would.
     */
    private val isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        .withZone(ServerTime.getServerZoneId())

    private fun initFormatters() {
        dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
        shortDateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM HH:mm").withZone(ZoneId.systemDefault())
        dateFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy").withZone(ZoneId.systemDefault())
        weekdayShortFormatter = DateTimeFormatter.ofPattern("eee").withZone(ZoneId.systemDefault())
        weekdayFormatter = DateTimeFormatter.ofPattern("EEEE").withZone(ZoneId.systemDefault())
    }

    /**
     * ChronoUnit.between counts whole units only and drops any partial unit; it is negative when
     * end is before start. For example, 10:00 to 12:59 gives 2 hours.
     */
    private fun diffBetween(start: ZonedDateTime, end: ZonedDateTime, unit: ChronoUnit): Long {
        return unit.between(start, end)
    }

    fun hoursBetween(start: ZonedDateTime, end: ZonedDateTime): Long =
            diffBetween(start, end, ChronoUnit.HOURS)

    /**
     * Divides the millis by 1000 before converting to Int, truncating toward zero.
     * Any exception returns 0. Example: 90500 ms gives 90.
     */
    fun secondsBetween(sinceTime: ZonedDateTime, tillTime: ZonedDateTime) =
            try {
                (Duration.between(sinceTime, tillTime)
                        .toMillis() / 1000)
                        .toInt()
            } catch (ignore: Throwable) {
                0
            }

    /**
     * The weekday comes from weekdayFormatter in the device zone, while the day and month come
     * from dayMonthFormatter in the server zone.
     */
    fun formatWeekdayAndDate(time: ZonedDateTime): String {
        return formatWeekday(time) + " " + formatDayMonth(time)
    }

    fun formatDayMonth(time: ZonedDateTime): String = dayMonthFormatter.format(time) ?: ""

    private fun formatWeekday(time: ZonedDateTime): String {
        return weekdayFormatter?.format(time) ?: ""
    }

    fun formatFullDateTime(time: ZonedDateTime): String {
        return dateTimeFormatter?.format(time) ?: ""
    }

    /**
     * Both ends are printed as HH:mm in the server zone, for example "18:00 - 19:30".
     */
    fun formatRange(start: ZonedDateTime, end: ZonedDateTime): String {
        return formatServerTime(start) + " - " + formatServerTime(end)
    }

    fun formatShortDateTime(time: ZonedDateTime): String {
        return shortDateTimeFormatter?.format(time) ?: ""
    }

    fun formatServerTime(time: ZonedDateTime): String {
        return serverTimeFormatter.format(time) ?: ""
    }

    fun formatTime(time: ZonedDateTime): String {
        return timeFormatter.format(time) ?: ""
    }

    /**
     * A null time gives an empty string instead of throwing.
     */
    fun formatIsoDate(time: ZonedDateTime?): String {
        return time?.let { isoDateFormatter.format(it) } ?: ""
    }

    /**
     * Rebuilds only the five device-zone formatters; the server-zone and time vals keep the zone
     * they got at load time.
     */
    fun initialize() {
        initFormatters()
    }

    /**
     * Runs after the property initializers above, so the nullable formatters are set before any
     * format method can be called.
     */
    init {
        initFormatters()
    }
}
