/*
 * Supplies a progress unbinder that does nothing, so the indicator keeps its bound values.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.media

import com.google.android.material.progressindicator.LinearProgressIndicator

internal object NoOpProgressUnbinder : (LinearProgressIndicator) -> Unit {

    override fun invoke(view: LinearProgressIndicator) =
        Unit
}
