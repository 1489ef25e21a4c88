package app.catalog.util

import al.DateProvider
import zd.t_2

object DateTimeFormatters {
    /**
     * All formatters are bound to DateProvider.zone() once, when this object is first used, so a
     * later zone change is not picked up.
     */
    private val timeFormatter: be.b_2 = be.b_2.h("HH:mm").o(DateProvider.zone())
    private val dayMonthFormatter: be.b_2 = be.b_2.h("dd.MM").o(DateProvider.zone())
    private val isoDateFormatter: be.b_2 = be.b_2.h("yyyy-MM-dd").o(DateProvider.zone())
    private var fullDateTimeFormatter: be.b_2? = null
    private var dayMonthTimeFormatter: be.b_2? = null
    private var monthDayYearFormatter: be.b_2? = null
    private var weekdayFormatter: be.b_2? = null

    init {
        initFormatters()
    }

    private fun initFormatters() {
        fullDateTimeFormatter = be.b_2.h("dd.MM.yyyy HH:mm").o(DateProvider.zone())
        dayMonthTimeFormatter = be.b_2.h("dd MMM HH:mm").o(DateProvider.zone())
        monthDayYearFormatter = be.b_2.h("MMM dd, yyyy").o(DateProvider.zone())
        weekdayFormatter = be.b_2.h("eee").o(DateProvider.zone())
    }

    private fun between(from: t_2, end: t_2, granularity: de.b_2): Long {
        return granularity.a(from, end)
    }

    fun hoursBetween(start: t_2, end: t_2): Long = between(start, end, de.b_2.HOURS)

    /**
     * If its formatter has not been created, this returns an empty string.
     */
    fun formatWeekday(timestamp: t_2): String = weekdayFormatter?.b(timestamp) ?: ""

    fun formatFullDateTime(timestamp: t_2): String =
        fullDateTimeFormatter?.b(timestamp) ?: ""

    /**
     * The leading U+200E left-to-right mark keeps "start - end" in that order inside RTL text.
     */
    fun formatDateRange(start: t_2, end: t_2): String = "\u200e${formatTime(start)} - ${formatTime(end)}"

    fun formatDayMonthTime(timestamp: t_2): String =
        dayMonthTimeFormatter?.b(timestamp) ?: ""

    fun formatTime(timestamp: t_2): String = timeFormatter.b(timestamp) ?: ""
}
