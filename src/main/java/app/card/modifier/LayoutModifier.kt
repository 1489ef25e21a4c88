package app.card.modifier

import android.view.View
import app.binding.bindClicks
import app.binding.bindContent
import app.binding.bindTitle
import app.card.modifier.Modifier.ModifierElement
import app.catalog.models.CatalogItemUiModel2

/**
 * Modifier applied to the layout of a card.
 */
interface LayoutModifier : Modifier {

    /**
     * combines modifiers to form a [LayoutModifier]; combining with the empty
     * [Modifier] returns this modifier unchanged
     */
    fun combine(other: Modifier): LayoutModifier =
        if (other !== Modifier.Default) CombinedLayoutModifier(this, other) else this

    /**
     * Empty layout modifier; [composed] holds it with the content, click and title bindings
     */
    companion object Default : LayoutModifier {

        /**
         * Content is bound before clicks and title, in this chain order, because folding visits
         * outer elements before inner ones.
         */
        internal val composed: LayoutModifier =
            this.bindContent()
                .bindClicks()
                .bindTitle()

        /** The default chain, [composed]; a screen adds its own elements on top. */
        fun create(): LayoutModifier = composed

        /**
         * Folding the bare companion yields initial, so an uncombined layout modifier binds
         * nothing.
         */
        override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
            initial
    }
}
