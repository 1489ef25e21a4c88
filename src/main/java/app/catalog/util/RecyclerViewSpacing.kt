/*
 * Adds item decorations that give every item the same offsets, taken from dimension resources.
 */
package app.catalog.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addUniformSpacing(size: Int) {
    addPaddingDecoration(size, size, size, size)
}

fun RecyclerView.addPaddingDecoration(left: Int, top: Int, right: Int, bottom: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each argument is a dimension resource id, resolved on every offset query.
            // Neighbouring items end up left plus right apart, and each call adds another
            // decoration.
            outRect.left = view.resources.getDimensionPixelSize(left)
            outRect.top = view.resources.getDimensionPixelSize(top)
            outRect.right = view.resources.getDimensionPixelSize(right)
            outRect.bottom = view.resources.getDimensionPixelSize(bottom)
        }
    })
}
