/*
 * Holds one subscriber's stored account details and status flags as a data class record, with the
 * last four flags read-only after construction.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

/**
 * Only logoutUri is nullable and defaults to null; later parameters have no defaults, so leaving
 * it out requires named arguments.
 */
data class SubscriberDetailsEntity(
    var id: Int,
    var firstName: String,
    var email: String,
    var logoutUri: String? = null,
    var activeProfileId: Int,
    var cardLastDigits: String,
    var phone: String,
    var crmPaymentSystem: String,
    var isTester: Boolean,
    val statusMissingAgreements: Boolean,
    val statusSuspended: Boolean,
    val adBreakFree: Boolean,
    val securedAccess: Boolean

){
    companion object {
        const val TESTER_ROLE = "TESTER"
    }
}
