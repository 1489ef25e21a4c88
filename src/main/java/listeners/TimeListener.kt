/*
 * Not a fun interface; the time arrives as a threetenbp ZonedDateTime carrying its zone.
 */
package listeners

import org.threeten.bp.ZonedDateTime

/**
 * Told the current time, so a programme cell can show whether it is airing.
 */
interface TimeListener {
    fun onTime(zonedDateTime: ZonedDateTime)
}
