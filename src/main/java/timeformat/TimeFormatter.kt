/*
 * Splits a millisecond time into its sign and whole units with toParts, then renders those parts
 * with format.
 */
package timeformat

import java.util.Locale
import kotlin.math.abs

/**
 * Formats media positions and durations given in milliseconds as H:MM:SS, or MM:SS under an hour;
 * a negative time (such as the remaining time) gets a leading minus.
 */
object TimeFormatter {

    /** A time split into its sign and whole hours, minutes and seconds. */
    data class TimeParts(val negative: Boolean, val hours: Long, val minutes: Long, val seconds: Long)

    /**
     * Sub-second parts are truncated: -500 ms gives 0 seconds and no minus, while 3,725,000 ms
     * gives 1 hour, 2 minutes and 5 seconds.
     */
    fun toParts(millis: Long): TimeParts {
        val totalSeconds = abs(millis) / 1000
        return TimeParts(millis < 0 && totalSeconds > 0, totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }

    fun format(parts: TimeParts): String {
        val sign = if (parts.negative) "-" else ""
        return if (parts.hours > 0) {
            // Locale.US keeps the digits ASCII. Hours are not padded, giving 1:02:05, while 65,000
            // ms gives 01:05.
            String.format(Locale.US, "%s%d:%02d:%02d", sign, parts.hours, parts.minutes, parts.seconds)
        } else {
            String.format(Locale.US, "%s%02d:%02d", sign, parts.minutes, parts.seconds)
        }
    }
}
