/*
 * Pairs consent ids with legitimate-interest consent ids, with an all-empty instance and a factory
 * for consent-only values.
 */
package cmp.model

data class ConsentsAndLegitimateInterests(
    val consents: List<Int>,
    val legitimateInterestsConsents: List<Int>,
) {
    companion object {
        val Empty: ConsentsAndLegitimateInterests =
            ConsentsAndLegitimateInterests(
                consents = emptyList(),
                legitimateInterestsConsents = emptyList(),
            )

        /**
         * Keeps the given consents only when the vendor list has custom vendors, otherwise returns
         * an empty list. Legitimate interests always come back empty.
         */
        fun forConsents(
            consents: List<Int>,
            cmpData: VendorList,
        ): ConsentsAndLegitimateInterests = ConsentsAndLegitimateInterests(
            consents = if (cmpData.hasCustomVendors()) consents else emptyList(),
            legitimateInterestsConsents = emptyList()
        )
    }
}
