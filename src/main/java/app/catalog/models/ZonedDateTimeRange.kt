package app.catalog.models

import org.threeten.bp.ZonedDateTime

/** A span of time between two zoned instants, e.g. when an item is shown in the catalog. */
typealias ZonedDateTimeRange = ClosedRange<ZonedDateTime>
