package itemui

import time.Timestamp

/**
 * A payment schedule as the screens show it: its prices, validity window, whether it is active,
 * its type, the agreement versions to accept, rank and duration.
 */
data class PaymentSchedule(
    val id: Long,
    val name: String?,
    val prices: List<Int>,
    val since: Timestamp?,
    val till: Timestamp?,
    val active: Boolean,
    val type: String,
    val agreementVersions: List<ContentAgreementVersion>,
    val rank: Int,
    val duration: Long
)
