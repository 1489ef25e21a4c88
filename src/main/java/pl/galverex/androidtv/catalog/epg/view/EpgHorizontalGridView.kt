/*
 * Lets a guide row hand its horizontal scrolling to a shared RowSynchronizer and keep focus on the
 * programme airing now. The layout manager sends focus-driven scrolls to the synchronizer, and
 * epgs locates the current programme. focusSearch turns sideways moves off either end into day
 * requests. With no synchronizer, the row scrolls itself and the keyline is 0.
 */
package pl.galverex.androidtv.catalog.epg.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.epg.layoutmanager.CoreLinearLayoutManager
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter

/**
 * One channel's programmes in a horizontal row. While a RowSynchronizer is set, the row does not
 * scroll itself to show a focused programme: it asks the synchronizer, which moves every row and
 * the timelines by the same amount.
 */
class EpgHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var scrollListener: RowSynchronizer? = null

    /**
     * Must match the adapter's items in order, because indexes into it serve as adapter positions.
     * Each programme's progress is treated as its width in pixels.
     */
    private var epgs: List<ChannelProgram> = emptyList()
    private var stickFocusToCurrentTime = true

    init {
        layoutManager = object : CoreLinearLayoutManager(context, HORIZONTAL, false) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean {
                val synchronizer = scrollListener
                    ?: return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
                // Example: keyline 120, width 1000, a child from 900 to 1100 is cut off. dx is
                // 780, and every row moves until the child starts at 120. A fully shown child
                // gives 0, and false tells RecyclerView nothing scrolled.
                val dx = distanceToShow(child, synchronizer.initialOffset)
                synchronizer.scrollBy(dx)
                return dx != 0
            }
        }
    }

    fun setEpgs(list: List<ChannelProgram>) {
        epgs = list
    }

    fun setStickFocusToCurrentTime(stick: Boolean) {
        stickFocusToCurrentTime = stick
    }

    /** Focuses the programme at the row's keyline, where the synchronizer keeps focus. */
    fun requestProgramFocus() {
        val keyline = scrollListener?.initialOffset ?: 0
        // Takes the first laid-out child whose right edge passes the keyline. With keyline 120, a
        // cell spanning 0 to 100 is skipped and one spanning 100 to 300 is focused; if no child
        // qualifies, nothing is focused.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.right > keyline) {
                child.requestFocus()
                return
            }
        }
    }

    /** Brings the programme airing now to the keyline and focuses it when it is laid out. */
    fun scrollToCurrentTime() {
        val index = currentProgrammeIndex()
        if (index < 0) return
        val holder = findViewHolderForAdapterPosition(index)
        if (holder != null) {
            holder.itemView.requestFocus()
        } else {
            val keyline = scrollListener?.initialOffset ?: 0
            // Example: earlier widths 200+300+100 = 600, minus scroll offset 150 and keyline 120,
            // give dx 330. Focus is not requested on this path.
            val dx = epgs.take(index).sumOf { it.progress } - computeHorizontalScrollOffset() - keyline
            scrollListener?.scrollBy(dx) ?: scrollBy(dx, 0)
        }
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (stickFocusToCurrentTime) {
            val holder = findViewHolderForAdapterPosition(currentProgrammeIndex())
            if (holder != null && holder.itemView.requestFocus()) return true
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    /** At the first or last programme the row stays put and asks for the day before or after. */
    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            val position = findContainingViewHolder(focused)?.bindingAdapterPosition ?: NO_POSITION
            val lastPosition = (adapter?.itemCount ?: 0) - 1
            // Returning the focused cell keeps focus in the row even when there is no synchronizer
            // to ask for another day. Up and down searches, and cells with no adapter position,
            // take the default path.
            if (position != NO_POSITION) {
                if (direction == View.FOCUS_RIGHT && position == lastPosition) {
                    scrollListener?.onEndReached()
                    return focused
                }
                if (direction == View.FOCUS_LEFT && position == 0) {
                    scrollListener?.onStartReached()
                    return focused
                }
            }
        }
        return super.focusSearch(focused, direction)
    }

    private fun currentProgrammeIndex(): Int = epgs.indexOfFirst { ProgramFormatter.isAiringNow(it) }

    /** Zero when the child is fully shown, else what puts its start at the keyline. */
    private fun distanceToShow(child: View, keyline: Int): Int =
        if (child.left >= 0 && child.right <= width) 0 else child.left - keyline
}
