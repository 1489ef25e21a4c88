package time

import org.threeten.bp.ZonedDateTime

/** A point in time as the app passes it around: a threetenbp ZonedDateTime. */
typealias Timestamp = ZonedDateTime
