package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.card.modifier.LayoutModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.content.TimedContentItem
import app.catalog.content.VodContentItem
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.CardBadgeIds

/**
 * Adds a binding for the [CardBadgeIds.title] slot that writes the content-aware display text of the
 * [CatalogItemUiModel2] into the card's title, limited to one line. When the model's title is not
 * visible an empty text is written instead.
 *
 * The bind only receives the base [CatalogItemUiModel2], so the concrete subtype is resolved at bind
 * time in [textOf].
 */
fun LayoutModifier.bindTitle(): LayoutModifier = bindWith { view, model ->
    if (model.showTileTitle) {
        // VodContentItem shows title and TimedContentItem shows displayTitle; any other subtype
        // falls back to title.
        view.text = model.textOf()
    } else {
        // Writing an empty string rather than skipping the write keeps a recycled view from
        // showing the previous item's title.
        view.text = ""
    }
    // One line is set on every bind, visible or not, so the height stays the same whether a title
    // is shown or blanked.
    view.setLines(1)
}

/**
 * Adds a binding for the [CardBadgeIds.title] slot that hides the title view entirely.
 */
fun LayoutModifier.bindHidden(): LayoutModifier = bindWith { view, _ ->
    view.visibility = View.GONE
}

/**
 * Adds a binding for the [CardBadgeIds.title] slot with the given [bind] and an unbind that does nothing.
 */
fun LayoutModifier.bindWith(bind: (AppCompatTextView, CatalogItemUiModel2) -> Unit): LayoutModifier =
    bindWithUnbind(bind) {}

/**
 * Adds a [ResourceModifierElement] for the [CardBadgeIds.title] slot with the given [bind] and [unbind].
 */
fun LayoutModifier.bindWithUnbind(
    bind: (AppCompatTextView, CatalogItemUiModel2) -> Unit,
    unbind: (AppCompatTextView) -> Unit,
): LayoutModifier = combine(ResourceModifierElement(CardBadgeIds.title, bind, unbind))

/**
 * Resolves the card's display text from the concrete model subtype.
 */
private fun CatalogItemUiModel2.textOf(): String = when (this) {
    is VodContentItem -> title
    is TimedContentItem -> getDisplayTitle()
    else -> title
}
