/*
 * Wraps a catalogue item as a search result. A genre-and-duration line is formatted once at
 * construction, and results are matched by product id for list diffing.
 */
package ui.detail

import androidx.leanback.widget.DiffCallback
import app.catalog.ContentItem
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData

data class SearchResultUiModel(
    val product: ContentItem,
    private var isPaidInitValue: Boolean? = null
) {

    /**
     * This is built a single time from the app-wide resources and is not refreshed if the
     * product's genres or duration change later.
     */
    val details: CharSequence = run {
        val rawData = arrayOf(
            UiRawData.Genre(product.genres, true),
            UiRawData.Duration(product.duration)
        )
        RawDataFormatter.formatRawData(
            AppResources.resources, rawData
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffCallback<SearchResultUiModel>() {
            override fun areItemsTheSame(
                oldItem: SearchResultUiModel,
                newItem: SearchResultUiModel,
            ): Boolean {
                return oldItem.product.id == newItem.product.id
            }

            override fun areContentsTheSame(
                oldItem: SearchResultUiModel,
                newItem: SearchResultUiModel,
            ): Boolean {
                // Data class equality compares product and isPaidInitValue. details is left out,
                // but it follows from product.
                return oldItem == newItem
            }

        }

    }
}
