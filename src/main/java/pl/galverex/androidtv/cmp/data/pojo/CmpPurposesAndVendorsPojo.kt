/*
 * Bundles versions, a Long timestamp, notice texts and Int-keyed maps of purpose, feature and
 * vendor objects, all nullable and defaulting to null.
 */
package pl.galverex.androidtv.cmp.data.pojo

/**
 * This is not a data class, so equality is by reference.
 */
class CmpPurposesAndVendorsPojo(
    var features: Map<Int, CmpFeaturePojo>? = null,
    var gvlSpecificationVersion: Int? = null,
    var lastUpdated: Long? = null,
    var purposes: Map<Int, CmpPurposePojo>? = null,
    var specialFeatures: Map<Int, CmpSpecialFeaturePojo>? = null,
    var specialPurposes: Map<Int, CmpSpecialPurposePojo>? = null,
    var tcfPolicyVersion: Int? = null,
    var vendorListVersion: Int? = null,
    var vendors: Map<Int, CmpVendorPojo>? = null,
    var notice: String? = null,
    var noticeShort: String? = null,
    var customVendors: Map<Int, CmpVendorPojo>? = null
)
