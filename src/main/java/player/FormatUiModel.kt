/*
 * Builds the immutable rows that a track picker shows for video quality choices. fromQuality maps
 * a FormatSelector tier to a localized label and passes the chosen format to create. create fills
 * every field and uses placeholders when the format is null. The private constructor leaves create
 * as the only way to build a row.
 */
package player

import android.content.res.Resources
import androidx.leanback.widget.DiffCallback
import com.google.android.exoplayer2.Format
import res.R

data class FormatUiModel private constructor(val id: String,
                         val bitrate: Int,
                         val language: String?,
                         val width: Int,
                         val height: Int,
                         val formatType: TrackType,
                         val selected: Boolean,
                         val name: String) {

    companion object {
        fun fromQuality(
                resources: Resources,
                quality: FormatSelector.Quality,
                format: Format,
                selected: Boolean): FormatUiModel {
            // The when is used as a value, so adding a Quality constant fails to compile until
            // that constant gets a label here.
            val resId = when (quality) {
                FormatSelector.Quality.HIGHEST -> R.string.quality_highest
                FormatSelector.Quality.HIGH -> R.string.quality_high
                FormatSelector.Quality.STANDARD -> R.string.quality_standard
                FormatSelector.Quality.LOW -> R.string.quality_low
            }

            val name = resources.getString(resId)
            return create(format, TrackType.VIDEO, name, selected)
        }

        /**
         * A null format gives id NO_ID, Format.NO_VALUE for bitrate, width and height, and no
         * language.
         */
        private fun create(format: Format?, formatType: TrackType, name: String, selected: Boolean): FormatUiModel {
            return FormatUiModel(
                    id = format?.id ?: "NO_ID",
                    bitrate = format?.bitrate ?: Format.NO_VALUE,
                    language = format?.language,
                    width = format?.width ?: Format.NO_VALUE,
                    height = format?.height ?: Format.NO_VALUE,
                    formatType = formatType,
                    selected = selected,
                    name = name
            )
        }

        private val DIFF_CALLBACK = object : DiffCallback<FormatUiModel>() {

            // Rows count as the same item by id but as changed when any field differs, so toggling
            // selected on one row updates that row in place.
            override fun areContentsTheSame(oldItem: FormatUiModel, newItem: FormatUiModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FormatUiModel, newItem: FormatUiModel): Boolean {
                return oldItem.id == newItem.id
            }

        }

        // malejąco po wysokości, przy równej wysokości malejąco po bitrate
        private fun compareFormats(first: Format, second: Format): Int {
            // Example: heights 1080 and 720 give 720 - 1080 = -360, so the 1080 format sorts
            // first.
            var comparison = second.height - first.height
            if (comparison == 0) {
                comparison = second.bitrate - first.bitrate
            }
            return comparison
        }

        private val FORMAT_COMPARATOR = Comparator<Format> { first, second -> compareFormats(first, second) }
    }

    enum class TrackType { VIDEO, AUDIO, TEXT }
}
