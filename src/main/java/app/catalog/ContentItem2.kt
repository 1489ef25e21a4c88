/*
 * Interface for a payable product with its payment window and one derived flag. isOnDemand reads
 * server time on every access and checks it against that window. For example, if only payableTill
 * is set and it lies in the past, the open start still cannot bring now into the range, so the
 * result is false.
 */
package app.catalog

import common.maxZonedDateTime
import common.minZonedDateTime
import model.PaymentSchedule
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import time.Timestamp
import unnamed.RangeUtils

/**
 * A product that can be paid for: its id, title and duration, the payable window, its payment
 * schedules and whether a login is needed.
 */
interface ContentItem2 {
    val id: Int
    val title: String
    val duration: Int?
    val payableSince: Timestamp?
    val payableTill: Timestamp?
    val paymentSchedules: List<PaymentSchedule>
    val loginRequired: Boolean

    /**
     * With neither bound set there is no range, so server time is not read and the item is not on
     * demand.
     */
    val isOnDemand: Boolean
        get() = if (payableSince == null && payableTill == null) {
            false
        } else {
            // Server time is used, not the device clock. A missing bound is opened up: a null
            // start becomes the minimum time and a null end the maximum, so only the other bound
            // limits the range.
            RangeUtils.isInRange(
                ServerTime.serverDateTime,
                payableSince ?: minZonedDateTime,
                payableTill ?: maxZonedDateTime
            )
        }
}
