package cmp.model

/**
 * Not a data class, so two lists with identical contents are never equal under ==.
 */
class VendorList(
    val features: Map<Int, Any>,
    val purposes: Map<Int, Any>,
    val specialFeatures: Map<Int, Any>,
    val specialPurposes: Map<Int, Any>,
    val vendors: Map<Int, Any>,

    val notice: String,
    val noticeShort: String,

    val gvlSpecificationVersion: Int,
    val lastUpdated: Long,
    val tcfPolicyVersion: Int,
    val vendorListVersion: Int,
    val customVendors: Map<Int, Any>
) {
    /**
     * Looks only at customVendors; the regular vendors map is not consulted.
     */
    fun hasCustomVendors(): Boolean {
        return !customVendors.isEmpty()
    }
}
