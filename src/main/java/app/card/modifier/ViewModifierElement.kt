package app.card.modifier

import android.view.View
import android.view.ViewGroup
import app.card.modifier.Modifier.ModifierElement

/**
 * This element includes user defined lambdas for callbacks, together with the one that creates its view
 */
class ViewModifierElement<V, M>(
    val inflate: (ViewGroup) -> View,
    override val bind: (V, M) -> Unit,
    override val unbind: (V) -> Unit
) : ModifierElement<V, M>
