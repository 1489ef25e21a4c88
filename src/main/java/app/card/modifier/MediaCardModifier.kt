package app.card.modifier

import android.view.View
import app.card.modifier.Modifier.ModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.modifiers.media.addModelChips
import pl.galverex.androidtv.catalog.core.card.modifiers.media.bindDefaultProgress
import pl.galverex.androidtv.catalog.core.card.modifiers.media.clearChips
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent

/**
 * Modifier applied to media cards.
 */
interface MediaCardModifier : Modifier {

    /**
     * combines modifiers to form a [MediaCardModifier]; combining with the empty
     * [Modifier] returns this modifier unchanged
     */
    fun combine(other: Modifier): MediaCardModifier =
        if (other !== Modifier.Default) CombinedMediaModifier(this, other) else this

    /**
     * Empty media modifier; [composed] holds it with the built-in media bindings
     */
    companion object Default : MediaCardModifier {

        /**
         * Bindings run in chain order: images load and visibility is set before progress, and old
         * chips are cleared before the model's chips are added, so chips from an earlier bind are
         * not left on the card.
         */
        internal val composed: MediaCardModifier =
            this.loadImages()
                .showWhenItemsPresent()
                .bindDefaultProgress()
                .clearChips()
                .addModelChips()

        /** The default chain, [composed]; a screen adds its own elements on top. */
        fun create(): MediaCardModifier = composed

        /**
         * Adds no element; combining with the base Modifier.Default is skipped, so an empty chain
         * stays empty.
         */
        override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
            initial
    }
}
