/*
 * Pairs one version's content, value, description and start time with its Agreement.
 */
package content

import time.Timestamp

data class AgreementVersion(
    val id: Int,
    val content: String,
    val value: Boolean,
    val description: String,
    val since: Timestamp,
    val agreement: Agreement
)
