/*
 * Writes an item's title into the end label that TopEndLabelFactory creates; withTitleLabel
 * attaches it to a card.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.catalog.models.CatalogItemUiModel2
import app.ids.ResourceIds

internal object TitleBinder : (ViewGroup, CatalogItemUiModel2) -> Unit {
    override fun invoke(container: ViewGroup, item: CatalogItemUiModel2) {
        bindTitle(container, item)
    }

    private fun bindTitle(container: ViewGroup, item: CatalogItemUiModel2) {
        // The container must already hold the endLabel view.
        val textView = container.findViewById<AppCompatTextView>(ResourceIds.endLabel)
        textView.text = item.title
    }
}
