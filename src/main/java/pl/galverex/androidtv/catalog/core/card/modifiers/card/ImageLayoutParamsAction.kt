/*
 * Default params for withImageView: pins the image's left and bottom edges to the clickable view,
 * its bottom-left corner.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import androidx.constraintlayout.widget.ConstraintLayout
import pl.galverex.androidtv.catalog.core.card.CardTypes

object ImageLayoutParamsAction {
    fun applyLayoutConstraints(params: ConstraintLayout.LayoutParams) {
        params.leftToLeft = CardTypes.getClickableResId()
        params.bottomToBottom = CardTypes.getClickableResId()
    }
}
