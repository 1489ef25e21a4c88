/*
 * Sets the left and top offsets of each grid item, resolving the two dimension ids to pixels on
 * every call.
 */
package tvdecoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a one-row grid [spacing] apart, [topSpacing] below the grid's top, and
 * centres the row in [parentSize] pixels when the items have a fixed width. The spacing arguments
 * are dimension resource ids, not pixel values.
 */
class TvGridItemDecoration(
    @param:DimenRes private val spacing: Int,
    @param:DimenRes private val topSpacing: Int,
    private val parentSize: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = view.resources.getDimensionPixelSize(spacing)
        // MATCH_PARENT and WRAP_CONTENT widths are negative and missing params give 0, so only a
        // fixed width allows centring.
        val itemWidth = view.layoutParams?.width ?: 0
        val rowWidth = state.itemCount * itemWidth + (state.itemCount - 1) * space
        // Only the first item carries the centring offset; the others keep one spacing to the left.
        val first = parent.getChildAdapterPosition(view) == 0
        // Example: parentSize 1920, three 400-px items and 20-px spacing give a rowWidth of 1240
        // and a first-item offset of 340; a row wider than the parent gets 0.
        outRect.left = if (first && itemWidth > 0) maxOf(0, (parentSize - rowWidth) / 2) else space
        outRect.top = view.resources.getDimensionPixelSize(topSpacing)
    }
}
