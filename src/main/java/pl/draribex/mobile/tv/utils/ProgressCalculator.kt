/*
 * Gives how far now lies between start and end, scaled to percent. For start 10:00, end 11:00 and
 * now 10:15 the result is 25. Times before start give negative values, and times after end give
 * values above percent.
 */
package pl.draribex.mobile.tv.utils

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

object ProgressCalculator {
    fun progressPercent(start: ZonedDateTime, end: ZonedDateTime, now: ZonedDateTime = ServerTime.serverDateTime, percent: Int = 100): Int {
        val total = Duration.between(start, end).toMillis()
        val progress = Duration.between(start, now).toMillis()
        return ((progress / total.toDouble()) * percent).toInt()
    }
}
