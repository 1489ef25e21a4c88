/*
 * Attaches a visibility rule to a MediaCardModifier chain. showWhenItemsPresent hands
 * VisibilityBinder to bindVisibility, which adds a no-op unbind. bindVisibilityWithUnbind then
 * stores the pair in a ResourceModifierElement keyed by CardIds.VISIBILITY.
 */
@file:Suppress("unused")

package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.view.View
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import pl.galverex.androidtv.catalog.core.card.CardIds
import app.catalog.util.setVisibleOrGone

fun MediaCardModifier.showWhenItemsPresent(): MediaCardModifier =
    bindVisibility(bind = VisibilityBinder::setVisibilityFromModel)

fun MediaCardModifier.bindVisibility(
    bind: (view: View, model: CatalogItemUiModel2) -> Unit
): MediaCardModifier = bindVisibilityWithUnbind(bind, NoopViewUnbind::unbindNoop)

fun MediaCardModifier.bindVisibilityWithUnbind(
    bind: (View, CatalogItemUiModel2) -> Unit,
    unbind: (View) -> Unit
): MediaCardModifier {

    return this.combine(
        ResourceModifierElement(
            id = CardIds.VISIBILITY,
            bind = bind,
            unbind = unbind
        )
    )
}

private object VisibilityBinder {
    fun setVisibilityFromModel(view: View, model: CatalogItemUiModel2) {
        // Only playTime decides here: a playTime of 0 or below passes false to setVisibleOrGone,
        // while 1 or more passes true.
        view.setVisibleOrGone(model.playTime > 0)
    }
}

private object NoopViewUnbind {
    @Suppress("UNUSED_PARAMETER")
    fun unbindNoop(view: View) = Unit
}
