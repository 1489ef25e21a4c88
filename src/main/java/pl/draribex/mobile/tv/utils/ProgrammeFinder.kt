/*
 * Returns the first display schedule of a playable whose since/till window strictly contains the
 * given time, which defaults to server time. A null playable, an empty list or no match gives
 * null.
 */
package pl.draribex.mobile.tv.utils

import app.catalog.Playable
import app.menu.DisplaySchedule
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import org.threeten.bp.ZonedDateTime

object ProgrammeFinder {
    fun findCurrentProgramme(
        playable: Playable?,
        now: ZonedDateTime = ServerTime.serverDateTime
    ) = if (playable == null || playable.displaySchedules.isEmpty()) null
    else playable.displaySchedules.firstOrNull {
        val schedule = it as DisplaySchedule
        val since = schedule.since
        val till = schedule.till
        since != null && till != null && since.isBefore(now) && till.isAfter(
            now
        )
    } as DisplaySchedule?
}
