/*
 * Shares one scroll across the guide rows. Rows register as ScrollListeners, a row that must move
 * calls scrollBy, and every listener plus the callback gets the same dx. The CopyOnWriteArrayList
 * allows register and unregister during a pass, and addIfAbsent keeps a row from moving twice.
 */
package pl.galverex.androidtv.catalog.epg.view

import listeners.ScrollListener
import scroll.ScrollCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the EPG rows in step: a row that needs to move asks here, and every registered row, plus
 * the timelines through the callback, moves by the same amount.
 */
class RowSynchronizer(private val callback: ScrollCallback) {

    private val listeners = CopyOnWriteArrayList<ScrollListener>()

    /** Distance from a row's start edge at which the focused programme is kept. */
    var initialOffset = 0
        private set

    fun register(listener: ScrollListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: ScrollListener) {
        listeners.remove(listener)
    }

    fun setInitialOffset(offset: Int) {
        initialOffset = offset
    }

    /** Moves every row to the given offset from its start. */
    fun scrollTo(offset: Int) {
        for (listener in listeners) {
            // Only the listeners hear scrollTo; the callback is not told.
            listener.onScroll(offset, null)
        }
    }

    /** Moves every row and the timelines by dx; a positive dx moves towards the end of the day. */
    fun scrollBy(dx: Int) {
        if (dx == 0) return
        for (listener in listeners) {
            // onScrollLeft gets dx with its sign, e.g. -120 for a move of 120 towards the start.
            if (dx > 0) listener.onScrollRight(dx) else listener.onScrollLeft(dx)
        }
        callback.onScrolled(dx)
    }

    /** A row was asked to go past its last programme. */
    fun onEndReached() {
        callback.onNextDayNeeded()
    }

    /** A row was asked to go before its first programme. */
    fun onStartReached() {
        callback.onPreviousDayNeeded()
    }
}
