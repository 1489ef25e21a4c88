package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.widget.TextView
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.CatalogCardIds

/** Shows the model's title in the card's title view; unbind clears it. */
fun MediaCardModifier.withTitle(): MediaCardModifier =
    combine(
        ResourceModifierElement(
            id = CatalogCardIds.title,
            bind = { view: TextView, model: CatalogItemUiModel2 -> view.text = model.title },
            unbind = { view: TextView -> view.text = null },
        )
    )
