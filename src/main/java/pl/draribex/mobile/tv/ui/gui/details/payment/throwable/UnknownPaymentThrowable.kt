/*
 * Defines the payment error for an unknown failure, carrying its message resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

class UnknownPaymentThrowable : PaymentThrowable(ResourceIds2.offer_payment_unknown_error)
