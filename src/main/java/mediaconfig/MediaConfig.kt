/*
 * Adds one binding for the text block's start image to a given modifier, driven by
 * getImageResource. A result of 0 means no image; anything else is set as the drawable. The last
 * lambda, given only the view, clears it.
 */
package mediaconfig

import android.widget.ImageView
import app.card.modifier.LayoutModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.setVisibleOrGone
import pl.galverex.androidtv.catalog.core.card.SupportingTextIds
import pl.galverex.androidtv.catalog.core.card.modifiers.card.getImageResource

/**
 * Adds the item's place in a sorted row to the layout: the digit of its sortOrder is shown at the
 * start of the text block. Items with no digit (no sortOrder, or one outside 0 to 9) show none.
 */
fun withSorting(modifier: LayoutModifier): LayoutModifier = modifier.combine(
    ResourceModifierElement(
        SupportingTextIds.startImage,
        { view: ImageView, model: CatalogItemUiModel2 ->
            val resource = getImageResource(model)
            // Set on every bind, so a reused view hides again when the next item gets 0.
            view.setVisibleOrGone(resource != 0)
            if (resource != 0) view.setImageResource(resource)
        },
        { view: ImageView -> view.setImageDrawable(null) },
    )
)
