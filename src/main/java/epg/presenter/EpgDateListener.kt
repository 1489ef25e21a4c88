package epg.presenter

import app.catalog.models.DateRequest
import time.Timestamp

/**
 * Told by the EPG view about its date button and about the days its rows scroll into.
 */
interface EpgDateListener {
    /** The date button was clicked while selectedDate was shown. */
    fun onDateClicked(selectedDate: Timestamp?, fetchSize: Int)

    /** The date button holds focus and shows this date. */
    fun onDateFocused(dateRequest: DateRequest)

    /** The rows scrolled past the edge of the day shown, so this day is needed. */
    fun onFetchDay(day: Timestamp, fetchSize: Int)
}
