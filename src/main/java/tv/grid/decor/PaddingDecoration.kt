/*
 * Applies spacing from one dimension resource to every item: the full value on the left and right,
 * and half of it on the top and bottom.
 */
package tv.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingDecoration(private val dimenRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = (view.context.resources.getDimensionPixelSize(dimenRes))
        outRect.right = (view.context.resources.getDimensionPixelSize(dimenRes))
        // Integer division rounds down: 15px gives 7 on the top and 7 on the bottom.
        outRect.top = (view.context.resources.getDimensionPixelSize(dimenRes) / 2)
        outRect.bottom = (view.context.resources.getDimensionPixelSize(dimenRes) / 2)
    }
}
