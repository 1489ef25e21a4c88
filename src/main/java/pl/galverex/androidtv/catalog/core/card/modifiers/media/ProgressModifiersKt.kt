/*
 * Extension functions that add a progress indicator binding to a media card modifier. The default
 * path passes ProgressBinder, a custom binder is paired with the no-op unbinder, and both end in a
 * ResourceModifierElement keyed by CardIds.progress() that is handed to combine, whose result is
 * returned.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.media

import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import com.google.android.material.progressindicator.LinearProgressIndicator
import pl.galverex.androidtv.catalog.core.card.CardIds

fun MediaCardModifier.bindDefaultProgress() =
    bindProgress(ProgressBinder)

fun MediaCardModifier.bindProgress(
    bind: (LinearProgressIndicator, CatalogItemUiModel2) -> Unit
) =
    addProgressModifier(bind,
        NoOpProgressUnbinder
    )

fun MediaCardModifier.addProgressModifier(
    bind: (LinearProgressIndicator, CatalogItemUiModel2) -> Unit,
    unbind: (LinearProgressIndicator) -> Unit
) =
    combine(
        ResourceModifierElement(CardIds.progress(), bind, unbind)
    )
