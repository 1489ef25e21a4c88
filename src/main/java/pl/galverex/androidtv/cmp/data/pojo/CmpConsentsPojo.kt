/*
 * Holds a device identifier and five lists of integer IDs, all nullable and starting as null.
 */
package pl.galverex.androidtv.cmp.data.pojo

class CmpConsentsPojo
{
    var deviceUid: String? = null
    var purposesConsents: List<Int>? = null
    var purposesLITransparencys: List<Int>? = null
    var specialFeatureOptIns: List<Int>? = null
    var vendorConsents: List<Int>? = null
    var vendorLegitimateInterest: List<Int>? = null
}
