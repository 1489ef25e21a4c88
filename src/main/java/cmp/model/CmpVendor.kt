package cmp.model

/**
 * Only cookieMaxAgeSeconds is mutable; every other field is fixed at construction.
 */
internal data class CmpVendor(
    var cookieMaxAgeSeconds: Long?,
    val features: List<Any>,
    val flexiblePurposes: List<Any>,
    val id: Int,
    val legIntPurposes: List<Any>,
    val name: String,
    val policyUrl: String,
    val purposes: List<Any>,
    val specialFeatures: List<Any>,
    val specialPurposes: List<Any>
)
