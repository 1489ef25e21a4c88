package seasons

import androidx.leanback.widget.a_2
import androidx.leanback.widget.f_2

data class SeasonsUiModel(
    val seriesId: Int,
    val seasonsAdapter: a_2,
) {
    companion object {
        /**
         * Rows match by series id; content equality also compares the adapter via its equals.
         */
        val diffCallback: f_2<SeasonsUiModel> = object : f_2<SeasonsUiModel>() {
            override fun a(
                oldItem: SeasonsUiModel,
                newItem: SeasonsUiModel
            ): Boolean = oldItem == newItem

            // Same series id means the same row regardless of adapter.
            override fun b(
                oldItem: SeasonsUiModel,
                newItem: SeasonsUiModel
            ): Boolean = oldItem.seriesId == newItem.seriesId
        }
    }
}
