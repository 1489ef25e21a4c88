/*
 * Copies a catalog item's duration and play time into a linear progress indicator, hiding it when
 * nothing has played.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.media

import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.setVisibleOrGone
import com.google.android.material.progressindicator.LinearProgressIndicator

internal object ProgressBinder : (LinearProgressIndicator, CatalogItemUiModel2) -> Unit {

    override fun invoke(view: LinearProgressIndicator, model: CatalogItemUiModel2) {
        // Max is set before progress because ProgressBar clamps progress to max, so with an old
        // max of 100 a play time of 500 would become 100.
        view.max = model.durationSecs
        view.progress = model.playTime
        view.setVisibleOrGone(model.playTime > 0)
    }
}
