/*
 * Unbind step for the clickable-view modifiers; it leaves the view unchanged.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup

object ClickUnbindNoOp {
    fun doNothing(viewGroup: ViewGroup) {
        // no-op
    }
}
