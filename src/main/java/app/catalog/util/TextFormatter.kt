/*
 * Turns catalog metadata, given as SearchFilter variants, into display text. formatItems sends
 * each variant to its own formatter, drops pieces whose text is empty and joins the rest with a
 * separator. That is why most formatters return an empty string for missing or non-positive
 * values. Times and dates go through DateTimeFormatters, and localized labels come from Android
 * Resources or I18nManager.
 */
package app.catalog.util

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.catalog.models.SearchFilter
import time.DateProvider
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.StringIds
import time.TimeInterval
import time.Timestamp
import java.util.Locale
import java.util.concurrent.TimeUnit

object TextFormatter {

    /**
     * Lazy unit constants: 24 hours per day, and 86400, 3600 and 60 seconds per day, hour and
     * minute.
     */
    private val hoursPerDay: Long by lazy { TimeUnit.DAYS.toHours(1) }
    private val secondsPerDay: Long by lazy { TimeUnit.DAYS.toSeconds(1) }
    private val secondsPerHour: Long by lazy { TimeUnit.HOURS.toSeconds(1) }
    private val secondsPerMinute: Long by lazy { TimeUnit.MINUTES.toSeconds(1) }

    /**
     * Translated once, when the object is first initialized.
     */
    private val durationFormat: String =
        "%dh %dmin " + I18nManager.translate("COMMON_TIME_LEFT")

    // Formatuje czas trwania w sekundach jako godziny i minuty
    private fun formatHoursMinutes(
        resources: Resources?,
        seconds: Long,
        timeHour: Int = StringIds.timeHour,
        timeMinute: Int = StringIds.timeMinute
    ): String {
        if (resources == null) return ""
        var res = ""
        // Example: 5400 s gives 1 hour and 5400 / 60 % 60 = 30 minutes. 1800 s gives no hour part,
        // so only the minute text remains after trim.
        val hours = seconds / secondsPerHour
        if (hours > 0) {
            // One leading "0" is stripped from the formatted hour text.
            res = resources.getString(timeHour, hours).removePrefix("0")
        }
        val min = seconds / secondsPerMinute % secondsPerMinute
        if (min > 0) {
            res += " " + resources.getString(timeMinute, min)
        }
        return res.trim()
    }

    // Do trzech dób podaje liczbę godzin, powyżej liczbę dób
    private fun formatDays(seconds: Long): String {
        val days = seconds / secondsPerDay
        // Example: 200000 s is 2 days, so it prints "55 h". 400000 s is 4 days and prints "4"
        // followed by the localized days word.
        return if (days <= 3) {
            val hours = seconds / secondsPerHour
            "$hours h"
        } else {
            "$days ${I18nManager.getStringResource(StringIds.days)}"
        }
    }

    // Formatuje numer odcinka wraz z numerem sezonu
    private fun formatSeasonEpisode(resources: Resources?, episodeNo: Int, seasonNo: Int): CharSequence {
        // Both numbers must be positive; otherwise the empty result is dropped by formatItems.
        return if (resources != null && episodeNo > 0 && seasonNo > 0) {
            resources.getString(StringIds.episodeSeason, episodeNo, seasonNo)
        } else {
            ""
        }
    }

    private fun formatEpisodeNumber(resources: Resources?, episodeNo: Int): String {
        return if (resources != null && episodeNo > 0) {
            resources.getString(StringIds.episodeNo, episodeNo)
        } else {
            ""
        }
    }

    private fun formatSeasonsCount(resources: Resources?, seasonsCount: Int): String {
        return if (resources != null && seasonsCount > 0) {
            resources.getString(StringIds.seasonsCount, seasonsCount)
        } else {
            ""
        }
    }

    private fun formatList(list: List<String>, useSingle: Boolean): String {
        return if (list.isEmpty()) {
            ""
        } else if (useSingle) {
            // With useSingle only the first entry is shown, e.g. ["Drama", "Comedy"] gives "Drama"
            // instead of "Drama, Comedy".
            list.first()
        } else {
            list.joinToString(", ")
        }
    }

    fun formatItems(resources: Resources, rawData: Array<SearchFilter>, separator: CharSequence = " | "): CharSequence {
        // The when has no else and is used as a value, so it must cover every SearchFilter
        // variant; a new variant needs a branch here.
        val items = rawData.map {
            when (it) {
                is SearchFilter.QueryFilter         -> it.data
                is SearchFilter.Title               -> makeBold(it.title)
                is SearchFilter.DurationFilter      -> formatHoursMinutes(resources, it.duration.toLong())
                is SearchFilter.DurationLimitFilter -> formatHoursMinutes(resources, it.duration.toLong(), timeHour = StringIds.timeHourLimit, timeMinute = StringIds.timeMinuteLimit)
                is SearchFilter.DurationSecsFilter  -> formatDays(it.durationSecs)
                is SearchFilter.RatingFilter        -> formatAgeRating(it.rating)
                is SearchFilter.YearFilter          -> formatCount(it.year)
                is SearchFilter.EpisodeFilter       -> formatEpisodeNumber(resources, it.episodeNo)
                is SearchFilter.SeasonsCountFilter  -> formatSeasonsCount(resources, it.seasonsCount)
                is SearchFilter.SeasonEpisodeFilter -> formatSeasonEpisode(resources, it.episodeNo, it.seasonNo)
                is SearchFilter.GenresFilter        -> formatList(it.genres, it.useSingleGenre)
                is SearchFilter.TimeRangeFilter     -> formatDateRange(it.start, it.till)
                is SearchFilter.PeriodFilter        -> DateTimeFormatters.formatWeekday(it.start).capitalize() + " " + formatDateRange(it.start, it.till)
                is SearchFilter.StartTimeFilter     -> DateTimeFormatters.formatWeekday(it.start).capitalize()
                is SearchFilter.ValidityRangeFilter -> formatDifference(it.boughtDate, it.validTill)
                is SearchFilter.EndTimeFilter       -> formatClockTimeAlt(it.time)
                is SearchFilter.AirTimeFilter       -> formatStartTime(it.time)
                is SearchFilter.TimeFilter          -> formatDate(it.time)
                is SearchFilter.PriceFilter         -> formatPrice(it.price)
                is SearchFilter.ScheduleFilter      -> formatDescriptionWithDates(it.title, it.day, it.from, it.to)
                is SearchFilter.CountriesFilter     -> formatList(it.countries, it.useSingleCountry)
                is SearchFilter.QualityFilter       -> formatQualityFlags(it.hd, it.uhd)
                is SearchFilter.UntilFilter         -> formatRuntime(it.till)
            }
        }

        // Items mix String, Spanned and CharSequence. Entries whose text is empty are removed
        // before joining, but whitespace-only ones remain.
        return items.joinNonBlank(separator)
    }

    private fun formatDate(time: Timestamp) = DateTimeFormatters.formatFullDateTime(time)

    private fun formatDateRange(start: Timestamp, till: Timestamp) = DateTimeFormatters.formatDateRange(start, till)

    private fun formatDifference(boughtDate: Timestamp, validTill: Timestamp) = DateTimeFormatters.hoursBetween(boughtDate, validTill).toString()

    private fun formatDescriptionWithDates(description: String, title: String, from: Timestamp, to: Timestamp): String {
        // Produces the title, a space, the "from - to" clock times, a newline, then the
        // description.
        val time = formatClockTime(from) + " - " + formatClockTime(to)
        return "$title $time\n$description"
    }

    /**
     * The price is in hundredths: 1999 gives "19.99 PLN", with the decimal separator of the
     * default locale.
     */
    private fun formatPrice(price: Int) = "%.2f PLN".format(Locale.getDefault(), price.toDouble() / 100)

    private fun formatQualityFlags(hd: Boolean, uhd: Boolean): String =
        listOf(hd to "HD", uhd to "4K")
            .filter { it.first }
            .joinToString(", ") { it.second }

    private fun formatAgeRating(ageRating: Int): String {
        // The left-to-right mark before the number keeps "16+" in order inside right-to-left text;
        // 0 or less gives nothing.
        return if (ageRating > 0) "\u200E$ageRating+" else ""
    }

    private fun formatStartTime(startTime: Timestamp) = DateTimeFormatters.formatDayMonthTime(startTime)

    private fun formatRuntime(timeLeft: Timestamp): CharSequence {
        // Example: 5400 s left until till gives hours 1 and minutes 30, filled into durationFormat
        // as "1h 30min " plus the translated suffix.
        val seconds = TimeInterval.between(DateProvider.now(), timeLeft).seconds

        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60

        return String.format(durationFormat, hours, minutes)
    }

    private fun formatClockTime(articleTime: Timestamp) = DateTimeFormatters.formatTime(articleTime)

    private fun formatClockTimeAlt(articleTime: Timestamp) = DateTimeFormatters.formatTime(articleTime)

    private fun makeBold(s: String): Spanned {
        val ss = SpannableStringBuilder(s)
        // The bold span covers the whole text; the result is an immutable SpannedString copy.
        ss.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString.valueOf(ss)
    }

    private fun formatCount(count: Int): String {
        // Non-positive values, such as a year of 0, become empty and are dropped.
        return if (count > 0) {
            "$count"
        } else {
            ""
        }
    }

    private fun List<Any>.joinNonBlank(separator: CharSequence): String =
        filter { it.toString().isNotEmpty() }.joinToString(separator)
}
