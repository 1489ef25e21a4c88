/*
 * Extends the Leanback horizontal grid with a row count read from XML, focus routing that can
 * leave the grid, and sizing based on content. During a focus search, the parent's result is kept
 * when it lands on another item in this grid. When the result leaves the grid or stays on the same
 * view, the view named by the matching nextFocus id is looked up through the attached ancestors
 * instead. When a measure spec is AT_MOST, that dimension is rebuilt from unbound view holders of
 * the adapter's item types rather than from the laid-out children.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.catalog.util.isVisibleView
import pl.galverex.androidtv.catalog.AttrStyleableIds

class NLineHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {

    /**
     * Copy of the row count last passed to setNumRows; focusSearch compares adapter positions
     * against it.
     */
    private var numRows: Int
    init {
        // Reads numRows from XML with 1 as the default. The typed array is recycled before the
        // value is applied, and setNumRows both stores it here and forwards it to the parent.
        val a = context.obtainStyledAttributes(attrs, AttrStyleableIds.NLineHorizontalGridView)
        numRows = a.getInt(AttrStyleableIds.NLineHorizontalGridView_numRows, 1)
        a.recycle()
        setNumRows(numRows)
    }

    // Walks up the attached ancestors looking for a visible view with the given id.
    private fun findInParents(resId: Int): View? {
        var parent = parent as? View
        var nextFocusUpView: View? = null
        // Each ancestor's findViewById searches its whole subtree, so a match can sit in a sibling
        // branch or inside this grid. The first visible match wins, and the walk ends with null at
        // the first ancestor that is not attached to a window.
        while (parent != null) {
            if (parent.isAttachedToWindow) {
                val view = parent.findViewById<View>(resId)
                if (view != null && view.isVisibleView()) {
                    nextFocusUpView = view
                    break
                }
                parent = parent.parent as? View
            } else {
                break
            }
        }
        return nextFocusUpView
    }

    // Falls back to the configured next-focus view when the candidate is outside this grid or unchanged.
    private fun findVertical(focusView: View?, view: View?, direction: Int): View? {
        if (view == null) {
            return null
        }
        // A candidate outside all of this grid's view holders means the parent search left the
        // grid, and one equal to the focused view means focus could not move. In both cases the
        // configured neighbour is preferred, and the candidate is kept when no neighbour is found.
        return if (findContainingViewHolder(view) == null || view == focusView) {
            findInParents(direction) ?: view
        } else {
            view
        }
    }

    private fun findHorizontal(focusView: View?, view: View?, direction: Int): View? {
        if (view == null) {
            return null
        }
        // Same rule as findVertical, applied with the left or right next-focus id.
        return if (findContainingViewHolder(view) == null || view == focusView) {
            findInParents(direction) ?: view
        } else {
            view
        }
    }

    /**
     * Returns the layout position of the grid's focused child, or -1 when the argument is null or
     * the lookup throws; the exception is logged rather than passed on.
     */
    private fun getFocusedPosition(focusedView: View?): Int {
        var position = -1
        if (focusedView != null) {
            try {
                position = getChildLayoutPosition(focusedChild)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        return position
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        var searchFocused = super.focusSearch(focused, direction)
        layoutManager?.itemCount
        val focusedPosition = getFocusedPosition(focused)
        when (direction) {
            // Left is redirected only for positions below numRows, e.g. with numRows = 2 only
            // positions 0 and 1, and -1 also qualifies. Right, up and down go through the redirect
            // on every call.
            View.FOCUS_LEFT -> if (focusedPosition < numRows) {
                searchFocused = findHorizontal(focused, searchFocused, nextFocusLeftId)
            }
            View.FOCUS_RIGHT -> searchFocused = findHorizontal(focused, searchFocused, nextFocusRightId)
            View.FOCUS_UP -> searchFocused = findVertical(focused, searchFocused, nextFocusUpId)
            View.FOCUS_DOWN -> searchFocused = findVertical(focused, searchFocused, nextFocusDownId)
        }
        return searchFocused
    }

    /**
     * Only used to make the onMeasure log readable; any mode other than EXACTLY or AT_MOST prints
     * as UNSPECIFIED.
     */
    private fun getMeasureMode(mode: Int): String {
        return when (mode) {
            View.MeasureSpec.EXACTLY -> "EXACTLY"
            View.MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "UNSPECIFIED"
        }
    }

    /**
     * Creates one view holder per item view type, reused only within this call, and measures its
     * itemView with the grid's own specs. Holders are never bound, so the result is each layout's
     * declared layoutParams.height, not a measured size. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
     * never exceed the start value 0, so only fixed heights count.
     */
    private fun getHeightOnAdapterItems(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var maxHeight = 0
        val holdersMap = mutableMapOf<Int, RecyclerView.ViewHolder>()
        adapter?.apply {
            for (index in 0 until itemCount) {
                val viewType = getItemViewType(index)
                val holder = holdersMap[viewType] ?: createViewHolder(this@NLineHorizontalGridView, viewType).apply {
                    holdersMap[viewType] = this
                }
                holder.itemView.measure(widthMeasureSpec, heightMeasureSpec)
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams != null && layoutParams.height > maxHeight) {
                    maxHeight = layoutParams.height
                }
            }
        }
        Logger.debug("${hashCode()} getHeightOnAdapterItems $maxHeight")
        return maxHeight
    }

    /**
     * Same holder reuse as getHeightOnAdapterItems, but adds layoutParams.width for every adapter
     * position, so three items declared 200px wide give 600; item spacing is not included.
     */
    private fun getWidthOnAdapterItems(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var width = 0
        val holdersMap = mutableMapOf<Int, RecyclerView.ViewHolder>()
        adapter?.apply {
            for (index in 0 until itemCount) {
                val viewType = getItemViewType(index)
                val holder = holdersMap[viewType] ?: createViewHolder(this@NLineHorizontalGridView, viewType).apply {
                    holdersMap[viewType] = this
                }
                holder.itemView.measure(widthMeasureSpec, heightMeasureSpec)
                val layoutParams = holder.itemView.layoutParams
                if (layoutParams != null) {
                    width += layoutParams.width
                }
            }
        }
        return width
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent measures first, so measuredWidth and measuredHeight hold its result; those
        // values stand for any dimension whose mode is not AT_MOST.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        Logger.debug("${hashCode()} w=$sizeWidth ${getMeasureMode(modeWidth)} $measuredWidth; h=$sizeHeight ${getMeasureMode(modeHeight)} $measuredHeight")
        var widthSpecificationMode = measuredWidth
        var heightSpecificationMode = measuredHeight
        // Padding is added after the cap, so the result can exceed the spec: items summing to
        // 900px with sizeWidth 800 and 20px padding on each side give 840.
        if (modeWidth == MeasureSpec.AT_MOST) {
            widthSpecificationMode = getWidthOnAdapterItems(widthMeasureSpec, heightMeasureSpec).coerceAtMost(sizeWidth) +
                    paddingStart + paddingEnd
        }
        if (modeHeight == MeasureSpec.AT_MOST) {
            heightSpecificationMode = getHeightOnAdapterItems(widthMeasureSpec, heightMeasureSpec).coerceAtMost(sizeHeight) +
                    paddingBottom + paddingTop
        }
        Logger.debug("${hashCode()} onMeasure $heightSpecificationMode x $widthSpecificationMode")
        setMeasuredDimension(widthSpecificationMode.coerceAtLeast(minimumWidth), heightSpecificationMode.coerceAtLeast(minimumHeight))
    }

    /**
     * Keeps the local copy in step with the parent so focusSearch sees the current row count; init
     * calls it as well.
     */
    override fun setNumRows(numRows: Int) {
        this.numRows = numRows
        super.setNumRows(numRows)
    }
}
