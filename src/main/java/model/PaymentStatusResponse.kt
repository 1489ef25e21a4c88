/*
 * Pairs an Int id with its PaymentStatus in one immutable value.
 */
package model

data class PaymentStatusResponse(val id: Int, val status: PaymentStatus)
