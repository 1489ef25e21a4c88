/*
 * Bind step for withNotFocusable that clears focusability on the clickable view and ignores the
 * model.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.View
import app.catalog.models.CatalogItemUiModel2

object DisableFocusAction {
    fun disableFocus(viewGroup: View, model: CatalogItemUiModel2) {
        viewGroup.isFocusable = false
    }
}
