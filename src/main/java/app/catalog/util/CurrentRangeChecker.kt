package app.catalog.util

import time.DateProvider
import org.threeten.bp.ZonedDateTime

/** Utility for checking if timestamps are within a date range relative to current time. */
object CurrentRangeChecker {

    /**
     * Both ends are inclusive, as defined by isWithin.
     */
    fun isCurrentlyInRange(dateFrom: ZonedDateTime, dateTo: ZonedDateTime): Boolean {
        return DateProvider.now().isWithin(dateFrom, dateTo)
    }
}
