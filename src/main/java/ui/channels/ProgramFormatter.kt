/*
 * Formats a programme's air-time text and checks it against server time, as ChannelProgram
 * extensions plus an object that forwards to them. formatInfo and formatDetails build SearchFilter
 * arrays that TextFormatter renders. isAiringNow and isExpired compare dateFrom and dateTo with
 * ServerTime's clock.
 */
package ui.channels

import android.content.res.Resources
import app.catalog.models.SearchFilter
import app.catalog.util.DateTimeUtils
import app.catalog.util.TextFormatter
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

fun ChannelProgram.formatInfo(resources: Resources, separator: String): String {
    val data = mutableListOf<SearchFilter>()
    data.add(SearchFilter.TimeRangeFilter(dateFrom, dateTo))
    // The until entry is added only while the programme airs, so a live programme shows both its
    // range and its end, joined by separator.
    if (isAiringNow()) {
        data.add(SearchFilter.UntilFilter(dateTo))
    }
    return TextFormatter.formatItems(resources, data.toTypedArray(), separator = separator).toString()
}

fun ChannelProgram.formatDetails(resources: Resources): String {
    // Only the time range is formatted, and TextFormatter's default separator is used.
    return TextFormatter.formatItems(resources, arrayOf<SearchFilter>(SearchFilter.TimeRangeFilter(dateFrom, dateTo))).toString()
}

fun ChannelProgram.isAiringNow(): Boolean {
    // For a 10:00–11:00 slot, server time 10:00:30 is checked as 09:59:30, before dateFrom, while
    // 11:00:30 is checked as 10:59:30, inside the range.
    val now = ServerTime.getServerDateTime().minusMinutes(1)
    return DateTimeUtils.isWithin(now, dateFrom, dateTo)
}

fun ChannelProgram.isExpired(): Boolean {
    // This is strictly after dateTo, with no one-minute shift like the one in isAiringNow.
    return ServerTime.getServerDateTime().isAfter(dateTo)
}

/** The same checks for callers that pass the programme as an argument. */
object ProgramFormatter {
    fun formatDetails(program: ChannelProgram, resources: Resources): String = program.formatDetails(resources)

    fun isAiringNow(program: ChannelProgram): Boolean = program.isAiringNow()

    fun isExpired(program: ChannelProgram): Boolean = program.isExpired()
}
