package pl.galverex.androidtv.catalog

import androidx.leanback.widget.DiffCallback
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.LoaderItem

/**
 * Loader placeholders are matched by id, and catalog items are matched by id. Mixed or other types never
 * match.
 */
class ItemDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LoaderItem && newItem is LoaderItem) {
            oldItem.id == newItem.id
        } else oldItem is CatalogItemUiModel2 && newItem is CatalogItemUiModel2 && oldItem.id == newItem.id
    }

    /**
     * Contents count as the same whenever ids match, so a change to other fields of an item with
     * the same id is not reported.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LoaderItem && newItem is LoaderItem) {
            oldItem.id == newItem.id
        } else oldItem is CatalogItemUiModel2 && newItem is CatalogItemUiModel2 && oldItem.id == newItem.id
    }
}
