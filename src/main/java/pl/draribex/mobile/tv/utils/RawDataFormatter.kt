/*
 * Turns an array of UI data items into one display string for the TV screens. formatRawData maps
 * each UiRawData variant to text through resource strings, I18nManager translations, DateFormats
 * helpers or a bold span. It then passes the results to joinStrings, which drops empty pieces and
 * joins the rest with the separator. Many formatters return "" for zero or negative values, so
 * those items simply disappear from the line. The only state is a set of lazily computed time
 * constants and a time-left pattern built when the object is first initialised.
 */
package pl.draribex.mobile.tv.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import common.DateFormats
import time.TimeInterval
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.tv.utils.model.UiRawData
import pl.galverex.android.i18n.I18nManager
import resources.R
import java.util.Locale
import java.util.concurrent.TimeUnit

object RawDataFormatter {

  private val secondsPerHour: Long by lazy { TimeUnit.HOURS.toSeconds(1) }
  private val secondsPerDay: Long by lazy { TimeUnit.DAYS.toSeconds(1) }
  private val hoursPerDay: Long by lazy { TimeUnit.DAYS.toHours(1) }
  private val secondsPerMinute: Long by lazy { TimeUnit.MINUTES.toSeconds(1) }

  /**
   * Evaluated once when the object initialises, so the translated prefix is fixed at that moment
   * and is reused by every later call.
   */
  private val timeLeftFormat: String = I18nManager.translate("COMMON_TIME_LEFT") + " %d:%02d "

  /**
   * Items keep their input order and empty results are dropped before joining. For example,
   * Year(0) followed by Genre(["Drama"]) yields just "Drama", with no leading separator.
   */
  fun formatRawData(
    res: Resources,
    rawData: Array<UiRawData>,
    separator: CharSequence = " | "
  ): CharSequence =
    rawData
      .map { data ->
        when (data) {
          is UiRawData.Text -> data.data
          is UiRawData.Title -> data.title.toBoldSpanned()
          is UiRawData.Duration -> res.formatHoursMinutes(data.duration.toLong())
          is UiRawData.DurationBubble -> res.formatHoursMinutes(
            data.duration.toLong(),
            R.string.duration_bubble_hours,
            R.string.duration_bubble_minutes
          )
          is UiRawData.PurchaseDuration -> data.durationSecs.formatDuration()
          is UiRawData.Rating -> data.rating.ratingSeparator()
          is UiRawData.Year -> formatYear(data.year)
          is UiRawData.EpisodeInSeason -> res.formatEpisodeInSeason(data.episodeNo, data.seasonNo)
          is UiRawData.SeasonsCount -> res.formatSeasonsCount(data.seasonsCount)
          is UiRawData.Episode -> res.formatEpisodeNo(data.episodeNo)
          is UiRawData.Season -> res.formatSeasonNo(data.seasonNo)
          is UiRawData.Genre -> data.genres.formatGenres(data.useSingleGenre)
          is UiRawData.Period -> formatPeriod(data.start, data.till)
          is UiRawData.PeriodInHours -> formatPeriodInHours(data.boughtDate, data.validTill)
          is UiRawData.Time -> formatTimeOfDay(data.time)
          is UiRawData.LongStartTime -> formatLongStartTime(data.time)
          is UiRawData.Availability -> formatStartDate(data.time)
          is UiRawData.Price -> formatPrice(data.price)
          is UiRawData.EpgHorizontalListItemText -> formatEpgItem(
            data.title,
            data.day,
            data.from,
            data.to
          )
          is UiRawData.Countries -> data.countries.formatGenres(data.useSingleCountry)
          is UiRawData.VideoQuality -> formatVideoQuality(data.hd, data.uhd)
          is UiRawData.TimeLeft -> formatTimeLeft(data.till)
        }
      }
      .joinStrings(separator)

  /**
   * Wraps the single item in an array, so the separator never appears in the result.
   */
  fun formatRawData(res: Resources, rawData: UiRawData): CharSequence = formatRawData(res, arrayOf(rawData))

  private fun formatStartDate(time: Timestamp) = DateFormats.formatFullDateTime(time)

  private fun formatPeriod(start: Timestamp, till: Timestamp) = DateFormats.formatRange(start, till)

  private fun formatPeriodInHours(boughtDate: Timestamp, validTill: Timestamp) =
    DateFormats.hoursBetween(boughtDate, validTill).toString()

  /**
   * Price is in hundredths, so 1999 becomes "19.99 zł", with the decimal mark taken from the
   * default locale.
   */
  private fun formatPrice(price: Int) = String.format(Locale.getDefault(), "%.2f zł", price / 100.0)

  /**
   * When both flags are set this gives "HD, 4K". When neither is set it gives "", which the join
   * then drops.
   */
  private fun formatVideoQuality(hd: Boolean, uhd: Boolean) =
    listOfNotNull("HD".takeIf { hd }, "4K".takeIf { uhd }).joinToString()

  /**
   * Yields only a single space or nothing, never the rating value itself. A rating of -1 or lower
   * produces "", and that item is dropped.
   */
  private fun Int.ratingSeparator() = if (this > -1) " " else ""

  /**
   * A season number of zero or less gives "", so the item is omitted from the joined line.
   */
  private fun Resources.formatSeasonNo(seasonNo: Int) =
    if (this != null && seasonNo > 0) {
      getString(R.string.season_no, seasonNo)
    } else ""

  private fun Resources.formatSeasonsCount(seasonCount: Int) =
    if (this != null && seasonCount > 0) {
      getString(R.string.seasons_count, seasonCount)
    } else ""

  /**
   * Built from I18nManager labels instead of a format resource. Season 2, episode 5 gives "<season
   * label> 2 : <episode label> 5". Both numbers must be positive for any text to appear.
   */
  private fun Resources.formatEpisodeInSeason(episode: Int, seasonNo: Int): CharSequence =
    if (this != null && episode > 0 && seasonNo > 0) {
      I18nManager.getStringResource(R.string.season_label) + " $seasonNo : " + I18nManager.getStringResource(R.string.episode_label) + " $episode"
    } else ""

  private fun Resources.formatEpisodeNo(episode: Int) =
    if (this != null && episode > 0) getString(R.string.episode_no, episode) else ""

  private fun formatTime(time: Timestamp): String =
    DateFormats.formatTime(time)

  /**
   * Produces two lines: the day and the from-to range first, then the title below it.
   */
  private fun formatEpgItem(title: String, day: String, from: Timestamp, to: Timestamp) =
    "$day ${formatTime(from)} - ${formatTime(to)}\n$title"

  private fun formatTimeOfDay(time: Timestamp): String =
    DateFormats.formatTime(time)

  private fun formatLongStartTime(time: Timestamp): String =
    DateFormats.formatShortDateTime(time)

  /**
   * Counts the seconds from the current server time to till. For example, 3900 s splits into 1
   * hour and 5 minutes, while 2700 s has zero hours and goes to the minutes-only branch, giving
   * "<prefix> 45 <minutes unit>".
   */
  private fun formatTimeLeft(till: Timestamp): CharSequence = TimeInterval.between(
    ServerTime.getServerDateTime(),
    till
  ).getSeconds().let {
    val hours = it / 3600
    val minutes = it % 3600 / 60

    // The hour form pads minutes to two digits, so 1 hour 5 minutes reads "1:05".
    return@let if (hours > 0) {
      String.format(timeLeftFormat, hours, minutes)
    } else {
      I18nManager.translate("COMMON_TIME_LEFT") + " $minutes " + I18nManager.getStringResource(R.string.minutes_unit)
    }
  }

  /**
   * Shared by genres and countries. With useSingleName set, only the first entry is shown.
   */
  private fun List<String>.formatGenres(useSingleName: Boolean) = when {
    isEmpty() -> ""
    useSingleName -> first()
    else -> joinToString(", ")
  }

  private fun formatYear(year: Int) =
    if (year > 0) year.toString() else ""

  // Empty parts are left out entirely, so no doubled separators appear
  private fun List<CharSequence>.joinStrings(
    separator: CharSequence = " | ",
    ignoreEmptyStrings: Boolean = true
  ): String =
    (if (ignoreEmptyStrings) filter { it.isNotEmpty() } else toList()).joinToString(separator = separator)

  /**
   * The bold span covers the whole string, from index 0 to its length.
   */
  private fun String.toBoldSpanned(): Spanned {
    return SpannedString.valueOf(SpannableStringBuilder(this).apply {
      setSpan(StyleSpan(Typeface.BOLD), 0, this@toBoldSpanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    })
  }

  // Up to three days is shown in hours, longer periods in days
  fun Long.formatDuration() =
    (this / secondsPerDay)
      .let { days ->
        if (days > 3) {
          "$days ${I18nManager.getStringResource(R.string.days_unit)}"
        } else {
          "${this / secondsPerHour} h"
        }
      }

  /**
   * Duration is in seconds. For example, 5400 gives 1 hour and 30 minutes, and each part is added
   * only when it is positive, joined by a space. Anything under 60 seconds yields "".
   */
  private fun Resources.formatHoursMinutes(
    duration: Long,
    @StringRes hours: Int = R.string.duration_hours,
    @StringRes minutes: Int = R.string.duration_minutes
  ): String {
    if (this == null) return ""

    val sb = StringBuilder()
    (duration / secondsPerHour).let {
      if (it > 0) {
        // Strips a single leading "0" from the formatted hours text.
        sb.append(getString(hours, it).removePrefix("0"))
      }
    }

    (duration / secondsPerMinute % secondsPerMinute).let {
      if (it > 0) {
        if (sb.isNotEmpty()) sb.append(" ")
        sb.append(getString(minutes, it))
      }
    }

    return sb.toString().trim()
  }

  /**
   * The input is a count of seconds. Minutes are not wrapped at an hour, so 3725 gives "62:05" and
   * 125 gives "2:05". When no whole minute is present, the unit is appended, so 45 with unit "s"
   * gives "45 s".
   */
  fun Int.formatMinutesSeconds(unit: String? = null): String {
    val hms = TimeInterval.ofSeconds(this.toLong());
    val hours = hms.seconds
    val minutes = hms.toMinutes()
    // The name hours actually holds the total seconds, so this subtraction leaves only the seconds
    // within the current minute.
    val seconds = hours - (minutes * 60)

    val sb = StringBuilder()
    sb.setLength(0)

    if (minutes > 0) {
      sb.append(minutes);
      sb.append(':');
      if (seconds < 10) {
        sb.append('0');
      }
    }
    sb.append(seconds)

    if (minutes <= 0 && !unit.isNullOrEmpty())
      sb.append(" ").append(unit)

    return sb.toString()
  }

  // Negative time code in the form -[h:]mm:ss
  fun Long.formatTimeCode(): String {
    // For example, 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "-1:02:05". Hours wrap
    // at 24, so 90000 shows 1 hour.
    val seconds = this % 60
    val minutes = this / 60 % 60
    val hours = this / 3600 % 24

    val sb = StringBuilder()
    sb.setLength(0)
    sb.append("-")

    if (hours > 0) {
      sb.append(hours);
      sb.append(':');
      if (minutes < 10) {
        sb.append('0');
      }
    }

    // Minutes are zero-padded only after an hour part, so 65 gives "-1:05".
    sb.append(minutes);
    sb.append(':');
    if (seconds < 10) {
      sb.append('0');
    }

    sb.append(seconds)

    return sb.toString()
  }


}
