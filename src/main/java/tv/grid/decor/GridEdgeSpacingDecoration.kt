/*
 * Sets horizontal and vertical spacing around each item of a row, doubling the first item's left
 * edge and widening the last item's right edge. Every dimension is read from resources on each
 * call and handed, with the view, to FocusLayoutHelper.setOutRect, which fills outRect.
 */
package tv.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.FocusLayoutHelper
import kotlin.math.max
import pl.galverex.androidtv.catalog.DimenRes

class GridEdgeSpacingDecoration(
    private val edgeDimenRes: Int,
    private val gapDimenRes: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = state.itemCount
        // For a view no longer bound to an adapter position this is RecyclerView.NO_POSITION (-1),
        // which matches neither branch below, so the plain edges apply.
        val position = parent.getChildAdapterPosition(view)
        val extraEdge = view.context.resources.getDimensionPixelSize(DimenRes.extraEdge)
        val extraGap = view.context.resources.getDimensionPixelSize(DimenRes.extraGap)
        var edgeLeft = view.context.resources.getDimensionPixelSize(edgeDimenRes)
        var edgeRight =  view.context.resources.getDimensionPixelSize(edgeDimenRes)
        val gapTop = view.context.resources.getDimensionPixelSize(gapDimenRes)
        val gapBottom = view.context.resources.getDimensionPixelSize(gapDimenRes)

        // With one item, position 0 takes this branch only, so its right edge is not widened.
        if (position == 0) {
            edgeLeft *= 2
        } else if (position == itemCount - 1) {
            // For example, edge 20, extraEdge 30 and extraGap 16 give max(46, 40) = 46.
            edgeRight = max(extraEdge + extraGap, edgeRight * 2)
        }
        FocusLayoutHelper.setOutRect(view, outRect, edgeLeft, edgeRight, gapTop, gapBottom)
    }
}
