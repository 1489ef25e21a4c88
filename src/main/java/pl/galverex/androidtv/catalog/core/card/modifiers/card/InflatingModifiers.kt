package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.View
import android.view.ViewGroup
import app.card.modifier.CardModifier
import app.card.modifier.ViewModifierElement
import app.catalog.models.CatalogItemUiModel2

/**
 * Appends a modifier packing an inflate/bind/unbind triple to the chain.
 */
fun CardModifier.withBinding(
    inflate: (ViewGroup) -> View,
    bind: (ViewGroup, CatalogItemUiModel2) -> Unit,
    unbind: (ViewGroup) -> Unit,
): CardModifier = combine(
    ViewModifierElement(
        inflate = inflate,
        bind = bind,
        unbind = unbind,
    ),
)
