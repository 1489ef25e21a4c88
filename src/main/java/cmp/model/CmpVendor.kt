/*
 * Describes one vendor: its id, name, policy link, optional cookie lifetime, and integer id lists
 * of its purposes and features.
 */
package cmp.model

data class CmpVendor(
    var cookieMaxAgeSeconds: Long?,
    val features: List<Int>,
    val flexiblePurposes: List<Int>,
    val id: Int,
    val legIntPurposes: List<Int>,
    val name: String,
    val policyUrl: String,
    val purposes: List<Int>,
    val specialFeatures: List<Int>,
    val specialPurposes: List<Int>
)
