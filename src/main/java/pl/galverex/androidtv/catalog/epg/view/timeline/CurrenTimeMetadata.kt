/*
 * Pairs the selected day of year with today's day of year.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

internal data class CurrenTimeMetadata(
    val selectedDayOfYear: Int = 0,
    val currentDayOfYear: Int = 0
)
