/*
 * Holds subscriber account fields, most of them nullable, with two nested holder types for status
 * and session times.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfilePojo

class SubscriberDetailPojo {

    var tenant: String? = null
    var email: String? = null
    var msisdn: String? = null
    var phone: String? = null
    var firstName: String? = null
    var lang: String? = null
    var cardLastDigits: String? = null
    var activeProfileId: Int? = null
    var securityOptions: SecurityOptionsPojo? = null
    var crmPaymentSystem: String? = null
    /**
     * Unlike most fields, id is a non-null Int that defaults to 0, so an unset id reads as 0
     * rather than null.
     */
    var id: Int = 0
    var adBreakFree: Boolean? = null
    var token: String? = null
    var logoutUri: String? = null
    /**
     * tester is a non-null Boolean that defaults to false, unlike the nullable adBreakFree flag.
     */
    var tester = false
    var status: StatusPojo? = null
    var profiles: List<ProfilePojo>? = null

    /**
     * Being a data class, two StatusPojo values with the same flags compare equal.
     */
    data class StatusPojo(
        var missingAgreements: Boolean? = null,
        var suspended: Boolean? = null
    )

    class HttpSessionPojo {
        var now: Long? = null
        var till: Long? = null
    }
}
