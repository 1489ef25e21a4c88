package app.agreement

/**
 * Enum class represents an agreement type.
 */
enum class AgreementType {
    BROADCAST_PARTICIPATION,
    PAYMENT,
    REGISTRATION,
    SUBSCRIBER,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unmatched name maps to UNKNOWN instead of
         * throwing.
         */
        fun fromName(name: String) =
            values().find { name == it.name } ?: UNKNOWN
    }

}
