/*
 * Defines the payment error for a gateway timeout, carrying the timeout message resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

class GatewayTimeoutThrowable : PaymentThrowable(ResourceIds2.offer_payment_timeout)
