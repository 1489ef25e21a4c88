/*
 * Lists payment providers and converts a nullable name, telling absent names apart from
 * unrecognised ones.
 */
package model

enum class PaymentProvider {
    BRAINTREE, FORTUMO, SWEDBANK, UNKNOWN, NOT_SET;

    companion object{
        fun fromName(name:String?):PaymentProvider{
            return when {
                // Null or empty gives NOT_SET; "braintree" in lower case gives UNKNOWN, because
                // the match is case-sensitive.
                name.isNullOrEmpty() -> NOT_SET
                else -> values().firstOrNull { name == it.name } ?: UNKNOWN
            }
        }
    }
}
