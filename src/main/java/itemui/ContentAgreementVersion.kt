package itemui

import time.Timestamp

/**
 * One version of an agreement as the screens show it, with the agreement it belongs to.
 */
data class ContentAgreementVersion(
    val description: String,
    val id: Int,
    val value: Boolean,
    val content: String,
    val since: Timestamp,
    val agreement: ContentAgreement
)
