/*
 * Builds a one-line subtitle for a content item. It joins the year, countries, formatted duration
 * and genres with " | ", dropping any empty part. When a rating is present it adds one extra bar,
 * on the side that depends on layout direction.
 */
package app.details

import app.catalog.ContentItem
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.draribex.mobile.tv.utils.model.UiRawData

object SubtitleFormatter {

    fun format(item: ContentItem): String {
        val duration =
            RawDataFormatter.formatRawData(
                AppResources.resources,
                arrayOf(UiRawData.DurationBubble(item.duration))
            )
                .toString()
        // A year of 0 is treated as unknown and left out.
        val year = if (item.year == 0) "" else item.year.toString()
        val categories = item.genres.joinToString(", ")
        val countries = item.countries.joinToString(", ")
        var subtitle =
            listOf(year, countries, duration, categories).filter { it.isNotEmpty() }
                .joinToString(separator = " | ")
        // Example: if the parts are "2020" and "Drama" and the rating is 7, left-to-right gives "|
        // 2020 | Drama" and right-to-left gives "2020 | Drama |". The bar is added only when there
        // is both text and a positive rating.
        if (RtlHelper.isRtl()) {
            if (subtitle.isNotEmpty() && item.rating > 0) subtitle += " |"
        } else {
            if (subtitle.isNotEmpty() && item.rating > 0) subtitle = "| $subtitle"
        }
        return subtitle
    }
}
