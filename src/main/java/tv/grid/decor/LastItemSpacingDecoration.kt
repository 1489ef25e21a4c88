/*
 * Gives every item the same left and right spacing from one dimension resource and replaces the
 * last item's right spacing with extraEdge plus extraGap. Only horizontal values reach
 * FocusLayoutHelper.setOutRect.
 */
package tv.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.FocusLayoutHelper
import pl.galverex.androidtv.catalog.DimenRes

class LastItemSpacingDecoration(
    private val dimenRes: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val extraEdge = view.context.resources.getDimensionPixelSize(DimenRes.extraEdge)
        val extraGap = view.context.resources.getDimensionPixelSize(DimenRes.extraGap)
        val edgeLeft = view.context.resources.getDimensionPixelSize(dimenRes)
        var edgeRight = view.context.resources.getDimensionPixelSize(dimenRes)
        if (position == itemCount - 1) {
            // This replaces the value rather than taking a maximum, so the last right edge can end
            // up smaller than the regular spacing.
            edgeRight = extraEdge + extraGap
        }
        FocusLayoutHelper.setOutRect(view, outRect, edgeLeft, edgeRight)
    }
}
