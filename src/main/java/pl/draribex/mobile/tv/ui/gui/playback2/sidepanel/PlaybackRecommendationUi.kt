/*
 * Value type for one side-panel row, holding an id, a title and a thumbnail Uri, and compared by
 * all three fields.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import android.net.Uri
import androidx.leanback.widget.DiffCallback

class PlaybackRecommendationUi(val id: Int, val title: String, val thumbUri: Uri) {
    companion object {
        /**
         * Both side-panel fragments pass this to ArrayObjectAdapter.setItems to work out which
         * rows changed when a new list arrives.
         */
        val diffCallback = object : DiffCallback<PlaybackRecommendationUi>() {
            override fun areItemsTheSame(oldItem: PlaybackRecommendationUi, newItem: PlaybackRecommendationUi): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PlaybackRecommendationUi, newItem: PlaybackRecommendationUi): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackRecommendationUi) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (thumbUri != other.thumbUri) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, so equal rows hash alike. For example, id
     * 3 starts the result at 3, which then becomes 93 plus the title's hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaybackRecommendationUi(id=$id, title=$title, thumbUri=$thumbUri)"
    }
}
