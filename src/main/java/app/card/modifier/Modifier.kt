package app.card.modifier

import android.view.View
import app.catalog.models.CatalogItemUiModel2

/**
 * A Modifier is an immutable object that decorates or augments a card. Create a Modifier by
 * chaining functions from a [CardModifier] or a [LayoutModifier]; all of its elements are then
 * visited in a single [fold].
 */
interface Modifier {

    /**
     * A single modifier that holds the callbacks used to bind and unbind a view.
     */
    interface ModifierElement<V, M> : Modifier {
        /**
         * Callback that fills a view of type V from a model of type M; a fold hands it on cast to
         * View and CatalogItemUiModel2, so the real types are unchecked.
         */
        val bind: (V, M) -> Unit
        val unbind: (V) -> Unit

        /**
         * simply applies the operation to this element and returns the result
         */
        @Suppress("UNCHECKED_CAST")
        override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
            operation(initial, this as ModifierElement<View, CatalogItemUiModel2>)
    }

    /**
     * Visits every element in order and threads the accumulated value through operation; an empty
     * modifier returns initial untouched.
     */
    fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R

    /**
     * [Default] contains no elements, fold operations simply return the initial value
     */
    companion object Default : Modifier {

        /**
         * Ends every chain: combining with this value returns the other modifier unchanged, so it
         * adds no element.
         */
        override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
            initial
    }

}
