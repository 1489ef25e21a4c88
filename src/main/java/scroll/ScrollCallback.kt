/*
 * Receives the EPG rows' scroll offset and requests for the next or previous day.
 */
package scroll

/**
 * What the EPG view does when its rows scroll together or reach the edge of the day shown.
 */
interface ScrollCallback {
    fun onScrolled(offset: Int)

    fun onNextDayNeeded()

    fun onPreviousDayNeeded()
}
