/*
 * Default unbind for withBind; margins and padding set by binds stay.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup

object MarginUnbindNoOp {
    fun doNothing(viewGroup: ViewGroup) {
        // no-op
    }
}
