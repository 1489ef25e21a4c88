/*
 * Groups a publisher's standard and custom consent sets. The default value starts both from Empty,
 * so no ids are granted until it is replaced.
 */
package cmp.model

data class PublisherConsents(
    val consentsAndLegitimateInterests: ConsentsAndLegitimateInterests,
    val customConsentsAndLegitimateInterests: ConsentsAndLegitimateInterests
) {
    companion object {
        val default: PublisherConsents =
            PublisherConsents(
                consentsAndLegitimateInterests = ConsentsAndLegitimateInterests.Empty,
                customConsentsAndLegitimateInterests = ConsentsAndLegitimateInterests.Empty
            )
    }
}
