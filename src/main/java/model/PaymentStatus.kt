/*
 * Payment status values with a name lookup.
 */
package model

enum class PaymentStatus{
    WAITING, CONFIRMED, CANCELLED, BLOCKED, UNKNOWN;

    companion object {
        fun fromName(name: String): PaymentStatus {
            // The match is case-sensitive, so "confirmed" maps to UNKNOWN.
            return PaymentStatus.values().firstOrNull { name == it.name } ?: PaymentStatus.UNKNOWN
        }
    }
}
