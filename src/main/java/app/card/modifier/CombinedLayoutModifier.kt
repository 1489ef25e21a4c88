package app.card.modifier

import android.view.View
import app.card.modifier.Modifier.ModifierElement
import app.catalog.models.CatalogItemUiModel2

/**
 * Adds the ability to combine two [LayoutModifier] together for binding
 */
class CombinedLayoutModifier(
    private val outer: Modifier,
    private val inner: Modifier
) : LayoutModifier {

    /**
     * Folds [outer] first and then [inner] with the same operation.
     */
    override fun <R> fold(initial: R, operation: (R, ModifierElement<View, CatalogItemUiModel2>) -> R): R =
        inner.fold(
            initial = outer.fold(initial, operation),
            operation = operation
        )
}
