/*
 * Filters, deduplicates and sorts a mixed programme list into one live's guide for a day. It keeps
 * no state.
 */
package pl.draribex.mobile.data.source.ixdador.live

import app.model.episode.Programme2
import common.endOfDay
import common.startOfDay
import time.Timestamp

/**
 * Orders one live's programmes for the guide of the given day.
 */
class ProgramsHandler {

    /**
     * Keeps the programmes of this live that overlap the day of date, each id once, by start time.
     */
    fun preparePrograms(date: Timestamp, liveId: Int, programs: List<Programme2>): List<Programme2> {
        // A live is matched through episodeNumber. A programme ending exactly at start of day is
        // dropped, one starting exactly at end of day is kept, and one running 23:30 to 00:30
        // belongs to both days. distinctBy keeps the first copy of each id.
        val startOfDay = date.startOfDay()
        val endOfDay = date.endOfDay()
        return programs
            .filter { it.episodeNumber == liveId && it.tillTime.isAfter(startOfDay) && !it.sinceTime.isAfter(endOfDay) }
            .distinctBy { it.id }
            .sortedBy { it.sinceTime.toInstant() }
    }
}
