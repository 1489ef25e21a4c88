/*
 * Sets each RecyclerView child's offsets from three dimension resource ids, resolving them to
 * pixels on every call, and hands left, top, right and bottom to FocusLayoutHelper.setOutRect.
 * Right and bottom always come from endSpacing.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.FocusLayoutHelper
import app.ids.DimenRes

class SpacingItemDecoration(
    private val startSpacing: Int,
    private val endSpacing: Int,
    private val gapSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        // While a view is being removed this can be NO_POSITION (-1), which is then handled as a
        // middle item.
        val position = parent.getChildAdapterPosition(view)
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int

        view.context.resources.getDimensionPixelSize(DimenRes.defaultSpacing)
        top = view.context.resources.getDimensionPixelSize(gapSpacing)

        left = view.context.resources.getDimensionPixelSize(startSpacing)
        val topA = view.context.resources.getDimensionPixelSize(startSpacing)
        right = view.context.resources.getDimensionPixelSize(endSpacing)
        bottom = view.context.resources.getDimensionPixelSize(endSpacing)

        // Pierwszy element dostaje gapSpacing jako left, ostatni jako top; pozostałe startSpacing.
        when (position) {
            // A single-item list takes this branch, so its only item gets first-item values and
            // never the last-item top.
            0 -> {
                left = top
                top = topA
            }

            else -> {
                // With three items, position 1 gets startSpacing on top and position 2 keeps
                // gapSpacing.
                if (position != itemCount - 1) {
                    top = topA
                }
            }
        }

        FocusLayoutHelper.setOutRect(view, outRect, left, top, right, bottom)
    }
}
