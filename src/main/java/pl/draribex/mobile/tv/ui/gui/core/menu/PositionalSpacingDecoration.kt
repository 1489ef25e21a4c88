/*
 * RecyclerView decoration that adds pixel offsets at chosen adapter positions. On each layout pass
 * it looks up the view's position in the spacing list. Vertical lists get top padding. Horizontal
 * lists get padding on the trailing side, which follows the layout direction.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PositionalSpacingDecoration(
    private val spacings: List<PositionalSpacing>,
    private val horizontal: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the first entry with a matching position is used; views without a match leave
        // outRect untouched.
        spacings.firstOrNull { it.position == parent.getChildAdapterPosition(view) }?.let {
            when (horizontal) {
                true -> {
                    // In right-to-left layouts the trailing edge is the left side.
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        outRect.left = it.spacingPx
                    } else {
                        outRect.right = it.spacingPx
                    }
                }
                false -> outRect.top = it.spacingPx
            }
        }
    }

    data class PositionalSpacing(
        val position: Int,
        val spacingPx: Int
    )
}
