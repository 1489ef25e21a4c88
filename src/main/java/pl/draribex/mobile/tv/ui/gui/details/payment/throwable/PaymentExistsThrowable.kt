/*
 * Defines a payment error that carries the unknown-error offer message resource.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

class PaymentExistsThrowable : PaymentThrowable(ResourceIds2.offer_unknown_error)
