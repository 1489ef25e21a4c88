/*
 * Holds a private ISO-8601 formatter with milliseconds and an offset, bound to the zone that is
 * current when each instance is created.
 */
package common

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class DateTimeFormatHolder {
    private val isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")
            .withZone(ZonedDateTime.now().zone)

    companion object
}
