/*
 * Gives every item top and bottom spacing equal to one dimension resource and sets no left or
 * right offset.
 */
package tv.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(
    private val dimenRes: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = (view.context.resources.getDimensionPixelSize(dimenRes))
        // In a vertical list, neighbouring items therefore sit two dimensions apart, since one
        // item's bottom adds to the next item's top.
        outRect.bottom = (view.context.resources.getDimensionPixelSize(dimenRes))

    }
}
