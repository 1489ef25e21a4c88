/*
 * Holds one binge-watching tile's id, title, optional thumbnail and optional product type, with a
 * Leanback diff callback for comparing tiles.
 */
package ui.bingewatch

import android.net.Uri
import androidx.leanback.widget.DiffCallback
import app.catalog.Product

data class BingeWatchingItemUiModel(
    val id: Int,
    val title: String,
    val thumbUri: Uri?,
    val type: Product.ProductType?,
) {

    companion object {
        private val diffCallback = object : DiffCallback<BingeWatchingItemUiModel>() {
            override fun areContentsTheSame(oldItem: BingeWatchingItemUiModel, newItem: BingeWatchingItemUiModel) =
                oldItem == newItem

            // Tiles match by id alone, so a tile whose title or thumbnail changed counts as the
            // same item with changed contents, since contents use data-class equality over all
            // four fields.
            override fun areItemsTheSame(oldItem: BingeWatchingItemUiModel, newItem: BingeWatchingItemUiModel) =
                oldItem.id == newItem.id
        }
    }
}
