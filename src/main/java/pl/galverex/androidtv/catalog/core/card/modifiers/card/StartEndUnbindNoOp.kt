/*
 * Default unbind for withStartEndBind; start/end margins stay as last bound.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup

object StartEndUnbindNoOp {
    fun doNothing(viewGroup: ViewGroup) {
        // no-op
    }
}
