/*
 * Gives each item the edge spacing on both sides and the gap spacing above and below. The first
 * item's left edge and the last item's right edge each become the larger of extraEdge plus
 * extraGap and twice the edge. FocusLayoutHelper.setOutRect then writes these values into outRect.
 */
package tv.grid.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import app.catalog.util.FocusLayoutHelper
import pl.galverex.androidtv.catalog.DimenRes

class GridSpacingDecoration(
    private val edgeDimenRes: Int,
    private val gapDimenRes: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount: Int = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val extraEdge = view.context.resources.getDimensionPixelSize(DimenRes.extraEdge)
        val extraGap = view.context.resources.getDimensionPixelSize(DimenRes.extraGap)
        var edgeLeft = view.context.resources.getDimensionPixelSize(edgeDimenRes)
        var edgeRight = view.context.resources.getDimensionPixelSize(edgeDimenRes)
        val gapTop = view.context.resources.getDimensionPixelSize(gapDimenRes)
        val gapBottom = view.context.resources.getDimensionPixelSize(gapDimenRes)
        // For example, edge 10, extraEdge 24 and extraGap 8 give max(32, 20) = 32. With a single
        // item, only the left side is widened.
        if (position == 0) {
            edgeLeft = max(extraEdge + extraGap, edgeLeft * 2)
        } else if (position == itemCount - 1) {
            edgeRight = max(extraEdge + extraGap, edgeRight * 2)
        }
        FocusLayoutHelper.setOutRect(view, outRect, edgeLeft, edgeRight, gapTop, gapBottom)
    }
}
