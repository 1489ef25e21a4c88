/*
 * Defines a generic payment error that carries the plain error string resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

class ErrorPaymentThrowable : PaymentThrowable(ResourceIds2.error)
