package app.card.modifier

import app.card.modifier.Modifier.ModifierElement

/**
 * element that refers to its view by an [Int] resource id
 */
class ResourceModifierElement<V, M>(
    val id: Int,
    override val bind: (V, M) -> Unit,
    override val unbind: (V) -> Unit
) : ModifierElement<V, M>
