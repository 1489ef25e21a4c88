/*
 * Two LayoutModifier extensions, each adding one element keyed by a view id inside the supporting
 * text. In each element the first lambda binds a model to the view and the second resets the view
 * on unbind. Both return a LayoutModifier, so the calls can be chained.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.card.modifier.LayoutModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.SupportingTextIds

/**
 * Writes the model's description into the supporting text's meta line; an empty description
 * hides the line.
 */
fun LayoutModifier.bindContent(): LayoutModifier = combine(
    ResourceModifierElement(
        SupportingTextIds.meta,
        { view: AppCompatTextView, model: CatalogItemUiModel2 ->
            view.text = model.description
            // The line uses GONE rather than INVISIBLE, so an empty meta line takes no space. The
            // unbind lambda only clears the text, so visibility stays as last bound until the next
            // bind.
            view.visibility = if (model.description.isEmpty()) View.GONE else View.VISIBLE
        },
        { view: AppCompatTextView -> view.text = "" },
    )
)

/**
 * Keeps focus and clicks on the card: the supporting text area takes neither, so a click on it
 * goes to the card's clickable view.
 */
fun LayoutModifier.bindClicks(): LayoutModifier = combine(
    ResourceModifierElement(
        SupportingTextIds.supportingTextRoot,
        { view: View, _: CatalogItemUiModel2 ->
            view.isFocusable = false
            // The unbind lambda leaves both flags as they are, because every bind sets them again.
            view.isClickable = false
        },
        { _: View -> },
    )
)
