/*
 * Builds short day labels from zoned times. Each label is formatted in the time's own zone with
 * its first letter capitalized, and the object repeats both extensions for callers that pass the
 * time as an argument.
 */
package app.catalog.util

import time.DateProvider
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.R
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun ZonedDateTime.formatDayOrToday(): String {
    val eventStartOfDay = this.startOfDay()
    val currentTimeStartOfDay = DateProvider.now().startOfDay()

    // isEqual compares instants, so both midnights must be the same moment. A time later today
    // gives the localized "today" string instead of a date.
    return if (eventStartOfDay.isEqual(currentTimeStartOfDay)) {
        I18nManager.getStringResource(R.string.today)
    } else {
        DateTimeFormatter
            .ofPattern("EE dd.MM")
            .withZone(zone)
            .format(this)
            .capitalize()
    }
}

fun ZonedDateTime.formatDayAndTime(): String {
    return DateTimeFormatter
        .ofPattern("EE HH:mm")
        .withZone(zone)
        .format(this)
        .capitalize()
}

/** The same labels for callers that pass the time as an argument. */
object DateLabelFormatter {
    fun formatDayOrToday(time: ZonedDateTime): String = time.formatDayOrToday()

    fun formatDayAndTime(time: ZonedDateTime): String = time.formatDayAndTime()
}
