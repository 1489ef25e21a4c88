/*
 * Defines the payment error for a cancelled payment, carrying the matching message resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

class CancelledPaymentThrowable : PaymentThrowable(ResourceIds2.offer_payment_cancelled)
