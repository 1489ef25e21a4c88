/*
 * Sets item offsets by treating positions in pairs. The first pair gets a doubled left edge. The
 * last pair gets a right edge of at least extraEdge plus extraGap. Even positions halve their
 * bottom spacing and odd positions halve their top spacing. The resulting values go to
 * FocusLayoutHelper.setOutRect, with thirdTop passed as the bottom offset.
 */
package tv.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.FocusLayoutHelper
import kotlin.math.max
import pl.galverex.androidtv.catalog.DimenRes

class ThreeColumnSpacingDecoration(
    private val edgeDimenRes: Int,
    private val gapDimenRes: Int,
    private val thirdDimenRes: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val extraEdge = view.context.resources.getDimensionPixelSize(DimenRes.extraEdge)
        val extraGap = view.context.resources.getDimensionPixelSize(DimenRes.extraGap)
        var edgeLeft = view.context.resources.getDimensionPixelSize(edgeDimenRes)
        var edgeRight = view.context.resources.getDimensionPixelSize(edgeDimenRes)
        var gapTop = view.context.resources.getDimensionPixelSize(gapDimenRes)
        var thirdTop = view.context.resources.getDimensionPixelSize(thirdDimenRes)
        // The branches are checked in order; with itemCount 3, position 1 is also itemCount - 2
        // but only gets the doubled left edge.
        if (position == 0 || position == 1) {
            edgeLeft = edgeLeft*2
        } else if (position == itemCount - 1) {
            edgeRight = max(extraEdge + extraGap, edgeRight * 2)
        } else if (position == itemCount - 2) {
            edgeRight = max(extraEdge + extraGap, edgeRight * 2)
        }
        // With gap 20 and third 12, an even position gets top 20 and bottom 6, and an odd one gets
        // top 10 and bottom 12. In Kotlin -1 % 2 is -1, so NO_POSITION matches neither branch.
        if (position % 2 == 0) {
            thirdTop /= 2
        } else  if (position % 2 == 1) {
            gapTop /= 2
        }
        FocusLayoutHelper.setOutRect(view, outRect, edgeLeft, edgeRight, gapTop, thirdTop)
    }
}
