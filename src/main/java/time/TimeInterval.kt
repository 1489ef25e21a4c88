package time

import org.threeten.bp.Duration

/** A span of time between two [Timestamp]s: a threetenbp Duration. */
typealias TimeInterval = Duration
