/*
 * Formats times, dates, weekdays and hour differences with shared formatters. All of them are
 * bound to DateProvider.zone() once, when the object first loads, so a later change of zone is not
 * picked up. Input times are converted into that zone before they are formatted.
 */
package app.catalog.util

import time.DateProvider
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

object DateTimeFormatters {
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(DateProvider.zone())
    private val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM").withZone(DateProvider.zone())
    private val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(DateProvider.zone())
    private var fullDateTimeFormatter: DateTimeFormatter? = null
    private var dayMonthTimeFormatter: DateTimeFormatter? = null
    private var monthDayYearFormatter: DateTimeFormatter? = null
    private var weekdayFormatter: DateTimeFormatter? = null

    init {
        initFormatters()
    }

    private fun initFormatters() {
        fullDateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(DateProvider.zone())
        dayMonthTimeFormatter = DateTimeFormatter.ofPattern("dd MMM HH:mm").withZone(DateProvider.zone())
        monthDayYearFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy").withZone(DateProvider.zone())
        // "eee" gives the locale's short weekday name.
        weekdayFormatter = DateTimeFormatter.ofPattern("eee").withZone(DateProvider.zone())
    }

    /**
     * ChronoUnit.between counts whole units and truncates, so 09:00 to 11:59 gives 2 hours. An end
     * before the start gives a negative count.
     */
    private fun between(from: ZonedDateTime, end: ZonedDateTime, granularity: ChronoUnit): Long {
        return granularity.between(from, end)
    }

    fun hoursBetween(start: ZonedDateTime, end: ZonedDateTime): Long = between(start, end, ChronoUnit.HOURS)

    fun formatWeekday(timestamp: ZonedDateTime): String = weekdayFormatter?.format(timestamp) ?: ""

    fun formatFullDateTime(timestamp: ZonedDateTime): String =
        fullDateTimeFormatter?.format(timestamp) ?: ""

    /**
     * The leading left-to-right mark keeps the range reading start to end inside RTL text. For
     * example, 09:00 and 10:30 give "09:00 - 10:30" after the mark.
     */
    fun formatDateRange(start: ZonedDateTime, end: ZonedDateTime): String = "\u200e${formatTime(start)} - ${formatTime(end)}"

    fun formatDayMonthTime(timestamp: ZonedDateTime): String =
        dayMonthTimeFormatter?.format(timestamp) ?: ""

    fun formatTime(timestamp: ZonedDateTime): String = timeFormatter.format(timestamp) ?: ""
}
