/*
 * Carries one vendor's settings: lists of integer ids for purposes and features, cookie-usage
 * flags, a name and a policy link.
 */
package pl.galverex.androidtv.cmp.data.pojo

/**
 * Every property is a mutable nullable var that defaults to null, so callers must handle values
 * that were never set.
 */
data class CmpVendorPojo(
    var cookieMaxAgeSeconds: Long? = null,

    var features: List<Int>? = null,

    var flexiblePurposes: List<Int>? = null,

    var id: Int? = null,

    var legIntPurposes: List<Int>? = null,

    var name: String? = null,

    var policyUrl: String? = null,

    var purposes: List<Int>? = null,

    var specialFeatures: List<Int>? = null,

    var specialPurposes: List<Int>? = null,

    var usesCookies: Boolean? = null,

    var usesNonCookieAccess: Boolean? = null
)
