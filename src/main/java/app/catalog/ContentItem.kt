/*
 * A playable catalog entry with countries, an availability end and two derived flags, both
 * computed on each read. For example, rating 18 makes isRestricted true and rating 16 does not.
 * isExpired compares server time with till.
 */
package app.catalog

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import time.Timestamp

/**
 * Adds the production countries to Playable.
 */
interface ContentItem : Playable {
    val countries: List<String>

    /** The end of its availability window. */
    val till: Timestamp

    /** Carries an adult age rating (ADULT_RATING or more), so its tile is locked. */
    val isRestricted: Boolean get() = rating >= ADULT_RATING

    /** Its availability window has ended by server time. */
    val isExpired: Boolean get() = ServerTime.serverDateTime.isAfter(till)

    companion object {
        /** Lowest adult age rating, the same bound a kids profile is set below. */
        const val ADULT_RATING = 18
    }
}
