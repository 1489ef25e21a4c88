/*
 * Unbind step for withImageView; the image and its drawable stay untouched.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup

object ImageUnbindNoOp {
    fun doNothing(viewGroup: ViewGroup) {
        // no-op
    }
}
