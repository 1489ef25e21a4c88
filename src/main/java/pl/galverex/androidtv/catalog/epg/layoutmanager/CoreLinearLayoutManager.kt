package pl.galverex.androidtv.catalog.epg.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] that applies a pending scroll offset before laying out its children.
 */
open class CoreLinearLayoutManager : LinearLayoutManager {

    companion object {
        private const val INVALID_SCROLL_OFFSET = -1
    }

    /**
     * The value -1 marks that no offset is pending, so an offset of -1 itself cannot be requested.
     */
    var pendingScrollOffset = INVALID_SCROLL_OFFSET

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    // The pending offset is applied once, as soon as the state has items.
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A null state counts as -1, so the offset waits until a layout pass reports at least one
        // item.
        if (pendingScrollOffset != INVALID_SCROLL_OFFSET && (state?.itemCount ?: -1) > 0) {
            // The offset is applied negated, before the base layout.
            scrollToPositionWithOffset(0, -pendingScrollOffset)
            // Clearing the offset keeps it from being applied again on later layout passes.
            pendingScrollOffset = INVALID_SCROLL_OFFSET
        }

        super.onLayoutChildren(recycler, state)
    }
}
