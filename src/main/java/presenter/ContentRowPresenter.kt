/*
 * Leanback inflates one grid per view holder, then binds and unbinds rows to it as they scroll.
 * Binding wraps the row's seasonsAdapter in a new ItemBridgeAdapter, and unbinding detaches it.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.ids.LayoutIds
import seasons.SeasonsUiModel

/**
 * Draws the row of season tabs: a horizontal grid (seasons_horizontal_item) showing the row's
 * seasonsAdapter.
 */
class ContentRowPresenter : Presenter() {

    /**
     * The layout's root must be a HorizontalGridView, since bind and unbind cast the view to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.seasons_horizontal_item, parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val row = item as SeasonsUiModel? ?: return
        (viewHolder.view as HorizontalGridView).adapter = ItemBridgeAdapter(row.seasonsAdapter)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as HorizontalGridView).adapter = null
    }
}
