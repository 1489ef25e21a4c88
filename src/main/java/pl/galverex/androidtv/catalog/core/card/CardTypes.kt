/*
 * All three getters return R.id.card_shape. Moving one role to another view means changing only
 * that getter.
 */
package pl.galverex.androidtv.catalog.core.card

import pl.galverex.androidtv.catalog.R

/**
 * Ids of the card-layout views that the card modifiers act on. The card's shape view is the one
 * that takes focus and clicks, and its margins place the card inside the layout.
 */
object CardTypes {
    fun getClickableResId(): Int = R.id.card_shape

    fun getMarginResId(): Int = R.id.card_shape

    fun getStartEndResId(): Int = R.id.card_shape
}
