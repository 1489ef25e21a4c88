/*
 * Holds features, purposes, special features, special purposes and vendors, each keyed by integer
 * id, with notice texts, version numbers and a separate custom-vendor map.
 */
package cmp.model

class VendorList(
    val features: Map<Int, CmpFeature>,
    val purposes: Map<Int, CmpPurpose>,
    val specialFeatures: Map<Int, CmpSpecialFeature>,
    val specialPurposes: Map<Int, CmpSpecialPurpose>,
    val vendors: Map<Int, CmpVendor>,

    val notice: String,
    val noticeShort: String,

    val gvlSpecificationVersion: Int,
    val lastUpdated: Long,
    val tcfPolicyVersion: Int,
    val vendorListVersion: Int,
    val customVendors: Map<Int, CmpVendor>
) {
    /**
     * Looks only at customVendors, not at vendors.
     */
    fun hasCustomVendors(): Boolean {
        return !customVendors.isEmpty()
    }
}
