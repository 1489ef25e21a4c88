/*
 * Picks the schedule with the smallest rank among those whose window contains the current server
 * time.
 */
package model

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import unnamed.RangeUtils
import common.maxZonedDateTime
import common.minZonedDateTime

fun selectLowestRank(paymentSchedules: List<PaymentSchedule>): PaymentSchedule? {
    // Read once, so every schedule is checked against the same instant.
    val now = ServerTime.serverDateTime

    // Returns null when the list is empty or no window matches; on equal ranks the first such
    // schedule wins.
    return paymentSchedules
            .filter {
                // Missing bounds widen to the extreme dates, so open-ended schedules still
                // qualify.
                val since = it.since ?: minZonedDateTime
                val till = it.till ?: maxZonedDateTime
                RangeUtils.isInRange(now, since, till)
            }
            .minByOrNull { it.rank }
}
