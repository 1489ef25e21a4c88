package app.catalog.util

import al.DateProvider
import zd.t_2

/** Utility for checking if timestamps are within a date range relative to current time. */
object CurrentRangeChecker {

    /**
     * Both ends are inclusive, as defined by isWithin.
     */
    fun isCurrentlyInRange(dateFrom: t_2, dateTo: t_2): Boolean {
        return DateProvider.now().isWithin(dateFrom, dateTo)
    }
}
