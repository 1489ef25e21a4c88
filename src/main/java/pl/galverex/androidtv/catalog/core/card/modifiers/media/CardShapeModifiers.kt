/*
 * Attaches a card-shape step to a MediaCardModifier chain. applyCardShape passes a fixed binder to
 * bindCardShape, which pairs it with an unbind that does nothing. bindCardShapeWithUnbind then
 * wraps the pair in a ResourceModifierElement keyed by CardIds.CARD_SHAPE and combines it onto the
 * receiver. No view is touched here; the functions are only stored in the element.
 */
@file:Suppress("unused")

package pl.galverex.androidtv.catalog.core.card.modifiers.media

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import pl.galverex.androidtv.catalog.CatalogStringIds
import pl.galverex.androidtv.catalog.core.card.CardIds

fun MediaCardModifier.applyCardShape(): MediaCardModifier =
    bindCardShape(bind = CardShapeBinder::setCardShape)

fun MediaCardModifier.bindCardShape(
    bind: (card: MaterialCardView, model: CatalogItemUiModel2) -> Unit
): MediaCardModifier = bindCardShapeWithUnbind(bind, NoopCardUnbind::unbindNoop)

fun MediaCardModifier.bindCardShapeWithUnbind(
    bind: (cardView: MaterialCardView, model: CatalogItemUiModel2) -> Unit,
    unbind: (cardView: MaterialCardView) -> Unit
): MediaCardModifier {

    return this.combine(
        ResourceModifierElement(
            id = CardIds.CARD_SHAPE,
            bind = bind,
            unbind = unbind
        )
    )
}

private object CardShapeBinder {
    @Suppress("UNUSED_PARAMETER")
    fun setCardShape(card: MaterialCardView, model: CatalogItemUiModel2) {
        // The model is ignored, so every bound card gets the same shape, rebuilt from the two
        // resource ids on each bind.
        card.shapeAppearanceModel = ShapeAppearanceModel.builder(
            card.context,
            CatalogStringIds.secondaryLabelRes,
            CatalogStringIds.primaryLabelRes
        ).build()
    }
}

private object NoopCardUnbind {
    @Suppress("UNUSED_PARAMETER")
    fun unbindNoop(cardView: MaterialCardView) = Unit
}
