/*
 * Holds the vendor texts for the detail screen; only the cookie time may be null, which hides its
 * two rows.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings.detail

data class CmpVendorDetailUi(
    val name: String,
    val privacyPolicyHtml: String,
    val purposes: String,
    val legIntPurposes: String,
    val specialPurposes: String,
    val flexiblePurposes: String,
    val features: String,
    val specialFeatures: String,
    val maxCookieTime: String?,
)
