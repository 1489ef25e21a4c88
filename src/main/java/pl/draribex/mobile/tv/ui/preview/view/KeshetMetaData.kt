/*
 * Shows one line of item metadata as styled text. Each non-null field of a MetaDataItem becomes a
 * UiRawData entry in a fixed order. RawDataFormatter joins the entries with a colored bullet
 * separator, and the result is parsed as HTML and set as spannable text.
 */
package pl.draribex.mobile.tv.ui.preview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import ui.html.ColorUtils
import app.ids.ButtonResources
import ids.StyleIds
import metadata.MetaDataItem
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData
import pl.draribex.mobile.res.AppResources

/**
 * The style is applied twice: as a theme wrapper on the context and as the default style
 * attribute.
 */
class KeshetMetaData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = StyleIds.metaData
) : AppCompatTextView(ContextThemeWrapper(context, defStyle), attrs, defStyle) {

    /**
     * Episode-in-season is added only when both episode and season are set. A null item yields an
     * empty list, so the formatter receives an empty array.
     */
    private fun buildMetaText(detailItem: MetaDataItem?): String {
        val raws = listOfNotNull(
            detailItem?.rating?.let { UiRawData.Rating(it.toInt()) },
            detailItem?.genres?.let { UiRawData.Genre(it) },
            detailItem?.year?.let { UiRawData.Year(it.toInt()) },
            detailItem?.seasonsCount?.let { UiRawData.SeasonsCount(it.toInt()) },
            detailItem?.label?.let { UiRawData.Text(it) },
            if (detailItem?.episode != null && detailItem.season != null)
                UiRawData.EpisodeInSeason(
                    detailItem.episode.toInt(),
                    detailItem.season.toInt()
                )
            else null
        )

        return AppResources.resources.let { resources ->
            RawDataFormatter.formatRawData(
                resources,
                raws.toTypedArray(),
                ColorUtils.coloredIndentedBullet(context.getColor(ButtonResources.separator), 2)
            )
        }
            .toString()
    }

    fun setTextMetaData(item: MetaDataItem?) {
        setText(
            HtmlCompat.fromHtml(buildMetaText(item), HtmlCompat.FROM_HTML_MODE_COMPACT),
            TextView.BufferType.SPANNABLE
        )
    }

}
