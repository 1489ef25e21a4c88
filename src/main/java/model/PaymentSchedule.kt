/*
 * Payment schedule with an optional since/till window, a rank, its agreement versions and its
 * prices.
 */
package model

import time.Timestamp

/**
 * It is not a data class, so equality is by reference; selectLowestRank reads only since, till and
 * rank.
 */
class PaymentSchedule(val id: Long,
                           val since: Timestamp?,
                           val till: Timestamp?,
                           val duration: Long,
                           val type: String,
                           val active: Boolean,
                           val rank: Int,
                           val agreementVersion: List<AgreementVersion>,
                           val name: String?,
                           val prices: List<Int>
)
