/*
 * Defines one shared payment error for an unverified cross-border case, with its message.
 */
package pl.draribex.mobile.tv.ui.gui.details.payment.throwable

import app.ids.ResourceIds2

/**
 * Declared as an object, so every use refers to this single exception instance.
 */
object CrossBorderUnverifiedThrowable : PaymentThrowable(ResourceIds2.offer_cross_border_unverified)
