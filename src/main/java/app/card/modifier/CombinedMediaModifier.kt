/*
 * Merges two modifiers into one MediaCardModifier, the type MediaCardModifier.combine builds, so
 * their elements run as a single chain.
 */
package app.card.modifier

import android.view.View
import app.card.modifier.Modifier.ModifierElement
import app.catalog.models.CatalogItemUiModel2

class CombinedMediaModifier(
    private val outer: Modifier,
    private val inner: Modifier
) : MediaCardModifier {

    /**
     * Folds outer then inner with one accumulator; Default on either side just passes it through.
     */
    override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
        inner.fold(
            initial = outer.fold(initial, operation),
            operation = operation
        )
}
