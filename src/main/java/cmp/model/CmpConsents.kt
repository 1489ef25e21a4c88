/*
 * Holds a user's purpose, special-feature, vendor and publisher consent choices, with an all-empty
 * DEFAULT instance that isDefault compares against.
 */
package cmp.model

data class CmpConsents(
    val purposeConsents: ConsentsAndLegitimateInterests,
    val specialFeatureOptIns: List<Int>,
    val vendorConsents: ConsentsAndLegitimateInterests,
    val publisherConsents: PublisherConsents,
    val handleStorageConsent: Boolean = false
) {
    companion object {
        val EMPTY_LIST = emptyList<Int>()

        val DEFAULT = CmpConsents(
            ConsentsAndLegitimateInterests.Empty,
            EMPTY_LIST,
            ConsentsAndLegitimateInterests.Empty,
            PublisherConsents.default
        )

        fun isConsentGiven(value: Int): Boolean {
            return value == 1
        }
    }

    fun isDefault(): Boolean {
        // Data-class equality compares all five fields, so handleStorageConsent must also be false
        // to match DEFAULT.
        return this == DEFAULT
    }

    fun hasAnyConsent(): Boolean {
        // check if any purpose consent given
        return purposeConsents.consents.firstOrNull { it == 1 } != null
    }
}
