/*
 * Lists payment channels and maps a name to one by exact match.
 */
package model

enum class PaymentChannel {
    POSTPAID, PREPAID_ONLINE, PROVISIONING, GOOGLE, FREE;

    companion object{
        fun fromName(name: String): PaymentChannel {
            // The match is case-sensitive, so "postpaid" falls back to FREE instead of throwing.
            return values().firstOrNull { name == it.name } ?: FREE
        }
    }
}
