/*
 * Presents the programme cells and keeps the focused programme. It re-picks focus for a new day's
 * rows, using day checks passed as functions rather than as values. It also follows the clock and
 * takes the click and action listeners that EpgRowPresenter hands over.
 */
package epg.presenter

import org.threeten.bp.ZonedDateTime
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import ui.channels.ChannelInfo
import ui.channels.ChannelProgram

/**
 * Presents the programme cells of the EPG rows.
 */
interface EpgItemPresenter {
    var focusedItem: ChannelProgram?

    /** Picks the programme to focus when the rows of another day are shown. */
    fun updateRowsForDay(
        epgRows: List<ChannelInfo>,
        isToday: () -> Boolean,
        isPreviousDay: () -> Boolean,
        isNextDay: () -> Boolean
    )

    fun onTimeChanged(time: ZonedDateTime)

    fun setActionListener(d: CatalogActionListener?)

    fun setClickListener(clickListener: ItemSelectionListener?)
}
