/*
 * Pairs a series id with an adapter of its seasons and supplies a leanback DiffCallback keyed on
 * seriesId.
 */
package seasons

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback

data class SeasonsUiModel(
    val seriesId: Int,
    val seasonsAdapter: ArrayObjectAdapter,
) {
    companion object {
        val diffCallback: DiffCallback<SeasonsUiModel> = object : DiffCallback<SeasonsUiModel>() {
            // Uses data-class equality, so the adapter is compared by its own equals.
            override fun areContentsTheSame(
                oldItem: SeasonsUiModel,
                newItem: SeasonsUiModel
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: SeasonsUiModel,
                newItem: SeasonsUiModel
            ): Boolean = oldItem.seriesId == newItem.seriesId
        }
    }
}
