package app.card.modifier

import android.view.View
import app.card.modifier.Modifier.ModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.R
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withStartEndMargins
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withPadding

/**
 * Modifier applied to a whole card.
 */
interface CardModifier : Modifier {
    /**
     * combines modifiers to form a single [CardModifier]; combining with the empty
     * [Modifier] returns this modifier unchanged
     */
    fun combine(other: Modifier): CardModifier =
        if (other !== Modifier.Default) CombinedModifier(this, other) else this

    /**
     * Empty card modifier; [composed] holds it with the default margins applied
     */
    companion object Default : CardModifier {

        /**
         * Both padding and margins come from the one default_margin dimen; padding goes only on
         * the bottom, margins only on start and end.
         */
        val composed: CardModifier = R.dimen.default_margin.let { margin ->
            this.withPadding(paddingBottom = margin)
                .withStartEndMargins(start = margin, end = margin)
        }

        /** The default chain, [composed]; a screen adds its own elements on top. */
        fun create(): CardModifier = composed

        /**
         * Folding the bare companion yields initial, so composed holds only the elements its chain
         * adds.
         */
        override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
            initial
    }
}
