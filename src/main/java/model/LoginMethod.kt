package model

enum class LoginMethod {
    DEFAULT,
    MSISDN,
    PIN;

    companion object {

        /**
         * Needs an exact, case-sensitive match. Null or unknown names give DEFAULT.
         */
        fun fromName(name: String?): LoginMethod {
            return entries.firstOrNull { it.name == name } ?: DEFAULT
        }
    }
}
