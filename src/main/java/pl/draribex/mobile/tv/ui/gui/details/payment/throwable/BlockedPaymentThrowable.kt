/*
 * Defines the payment error for a blocked payment, carrying the matching message resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

/**
 * Shown code attaches no extra state beyond that string resource id.
 */
class BlockedPaymentThrowable : PaymentThrowable(ResourceIds2.offer_payment_unknown_blocked)
