/*
 * Sets the grid's row count, then attaches the adapter through attachItemBridgeAdapter with the
 * optional decoration.
 */
package util

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.attachItemBridgeAdapter

/**
 * Lays the grid out in [spanCount] rows and shows [adapter] in it, spaced by [itemDecoration].
 */
fun HorizontalGridView.setupGrid(
    adapter: ObjectAdapter,
    spanCount: Int,
    itemDecoration: RecyclerView.ItemDecoration? = null,
) {
    // spanCount becomes the number of rows, because this grid scrolls horizontally.
    setNumRows(spanCount)
    attachItemBridgeAdapter(adapter, itemDecoration)
}
