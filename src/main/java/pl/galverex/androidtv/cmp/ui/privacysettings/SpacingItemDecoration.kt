/*
 * Adds a fixed spacing, read in pixels from a dimension resource, to every RecyclerView item
 * except adapter position 0: above it in vertical mode, or on its right in horizontal mode.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(@param:DimenRes private val spacing: Int, private val horizontal: Boolean = false) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val spacingPx = parent.context.resources.getDimensionPixelOffset(spacing)

        val pos = parent.getChildAdapterPosition(view)

        // Returning here leaves position 0 with no spacing in either mode.
        if (pos == 0) {
            return
        }

        when (horizontal) {
            false -> outRect.top = spacingPx
            true -> outRect.right = spacingPx
        }
    }
}
