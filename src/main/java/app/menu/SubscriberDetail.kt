/*
 * Holds a subscriber's account details. The nested Status carries the agreement and suspension
 * flags. Both types offer empty defaults as companion constants.
 */
package app.menu

import model.PaymentProvider

data class SubscriberDetail(
    val id: Int,
    val loginUri: String,
    val email: String,
    val phone: String,
    val cardLastDigits: String,
    val crmPaymentSystem: PaymentProvider,
    val isTester: Boolean,
    val status: Status,
    val adBreakFree: Boolean,
    val securedAccess: Boolean
) {
    data class Status(val missingAgreements: Boolean, val suspended: Boolean) {

        companion object {
            /**
             * Neither flag is set: no missing agreements and no suspension.
             */
            val EMPTY = Status(false, false)
        }
    }

    companion object {
        /**
         * Placeholder subscriber: id -123 and this loginUri mark it. The contact fields are empty,
         * the flags are false and the provider is NOT_SET.
         */
        val EMPTY_USER = SubscriberDetail(
            -123,
            "EMPTY_USER!@#",
            "",
            "",
            "",
            PaymentProvider.NOT_SET,
            false,
            Status.EMPTY,
            false,
            false
        )
    }
}
