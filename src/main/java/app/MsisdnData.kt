package app

/**
 * The subscriber's phone number (MSISDN) as given for a payment.
 */
data class MsisdnData(val msisdn: String)
