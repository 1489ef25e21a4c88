/*
 * Adds itemSpacing below each row but the last. With 5 rows, positions 0 to 3 get the gap and 4
 * gets none; a view with no adapter position gets none.
 */
package pl.galverex.androidtv.catalog.epg.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.DimenRes

/**
 * Puts the item spacing below every EPG channel row but the last.
 */
class EpgRowItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(DimenRes.itemSpacing)
        }
    }
}
