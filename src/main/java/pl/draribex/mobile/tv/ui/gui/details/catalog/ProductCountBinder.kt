package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.catalog.models.CatalogItemUiModel2
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.galverex.android.i18n.I18nManager
import app.ids.ResourceIds
import app.ids.ResourceIds2

internal object ProductCountBinder : (ViewGroup, CatalogItemUiModel2) -> Unit {
    override fun invoke(container: ViewGroup, item: CatalogItemUiModel2) {
        bindProductCount(container, item)
    }

    /**
     * Items with a duration of zero or less get their label cleared, so a reused view does not
     * keep the previous item's text.
     */
    private fun bindProductCount(container: ViewGroup, item: CatalogItemUiModel2) {
        val durationSecs = item.durationSecs
        if (durationSecs <= 0) {
            container.findViewById<AppCompatTextView>(ResourceIds.startLabel)?.text = ""
            return
        }
        val durationText = with(RawDataFormatter) {
            durationSecs.formatMinutesSeconds(I18nManager.getStringResource(ResourceIds2.labelFormat))
        }
        // Expects the view created by TopStartLabelFactory. A missing view makes the text
        // assignment throw.
        val textView = container.findViewById<AppCompatTextView>(ResourceIds.startLabel)
        textView.text = durationText
    }
}
