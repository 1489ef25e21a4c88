/*
 * Immutable record of one agreement version, embedding its parent Agreement.
 */
package model

import time.Timestamp

/**
 * The since timestamp is non-null here, unlike the optional bounds on payment types.
 */
data class AgreementVersion(
        val id: Int,
        val content: String,
        val value: Boolean,
        val description: String,
        val since: Timestamp,
        val agreement: Agreement
)
