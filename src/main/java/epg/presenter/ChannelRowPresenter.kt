/*
 * Implementers share one synchronizer and scroll offset, so that all channel rows scroll as one.
 */
package epg.presenter

import pl.galverex.androidtv.catalog.epg.view.RowSynchronizer

/**
 * Presents channel rows that scroll together through one RowSynchronizer and one shared offset.
 */
interface ChannelRowPresenter {
    fun setRowSynchronizer(synchEpgRowList: RowSynchronizer)

    fun setInitialScroll(scroll: Int)

    fun addScrollOffset(amount: Int)
}
