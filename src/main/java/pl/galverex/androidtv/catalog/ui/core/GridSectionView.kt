/*
 * A Leanback vertical grid that measures itself to its content, tells a listener when focus nears
 * the end of the items, and works out by row and column where D-pad focus should leave the grid.
 * The column count is mirrored from setNumColumns into a field that the scroll listener and the
 * row helpers use. focusSearch first asks the base grid and then finds the focused adapter
 * position. When the base search left focus in place at a grid edge, it redirects to a nextFocus
 * id view or hands the search to the parent. RTL layouts swap which column edge counts as the
 * exit.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import pl.galverex.androidtv.catalog.AttrStyleableIds

class GridSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    private val screenHeight: Int = context.resources.displayMetrics.heightPixels
    private var horizontalFocusEnabled = true
    private var numColumns: Int = 1
    /**
     * When true, isInLastRow always reports false, so a down press in the final rows never jumps
     * to nextFocusDownId or goes to the parent.
     */
    var lastSection: Boolean = false
    /**
     * Called on every scroll event while focus is within the threshold, so it can fire many times
     * in a row.
     */
    var onPageGridListener: OnPageGridListener? = null

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, AttrStyleableIds.gridSectionViewAttrs, 0, 0)
        try {
            horizontalFocusEnabled =
                ta.getBoolean(AttrStyleableIds.gridSectionViewHorizontalFocusEnabled, true)
        } finally {
            ta.recycle()
        }

        // Asks for the next page when the focused row gets within 10 rows of the end
        this@GridSectionView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val focus = recyclerView.focusedChild
                focus?.let {
                    val selectedPosition = recyclerView.getChildAdapterPosition(it)
                    // Example: 4 columns and 100 items give endRow 25. Focused position 57 is row
                    // 14, 11 rows away, so nothing is called; position 61 is row 15 and triggers
                    // onNearEnd.
                    val currentRow = selectedPosition / this@GridSectionView.numColumns
                    val endRow = (this@GridSectionView.layoutManager?.itemCount ?: 0) / this@GridSectionView.numColumns
                    Logger.log("selectedPosition - $selectedPosition, currentRow - $currentRow, maxRow - $endRow")
                    if ((endRow - currentRow) <= 10) {
                        this@GridSectionView.onPageGridListener?.onNearEnd()
                    }
                }
            }
        })
    }

    private fun isRowEnd(focusedPosition: Int, numberColumns: Int, count: Int): Boolean {
        // A row ends at the last column or at the final item of a partial row: with 4 columns and
        // 10 items, positions 3 and 9 both qualify.
        return focusedPosition % numberColumns == numberColumns - 1 || focusedPosition == count -1
    }

    private fun isRowStart(focusedPosition: Int, numberColumns: Int): Boolean {
        return focusedPosition % numberColumns == 0 || focusedPosition == 0
    }

    private fun isInFirstRow(focusedPosition: Int, numberColumns: Int): Boolean {
        return focusedPosition in 0..<numberColumns
    }

    private fun isInLastRow(focusedPosition: Int, numberColumns: Int, count: Int): Boolean {
        if (lastSection) {
            return false
        }

        // The last numColumns positions count as the last row: 10 items and 4 columns give
        // positions 6 through 9.
        return focusedPosition in (count - numberColumns)..<count
    }

    /**
     * Returns -1 when nothing is focused or when the position lookup throws; the exception is only
     * logged. -1 falls in no row or column edge unless the item count is 0.
     */
    private fun getFocusedPosition(focused: View?): Int {
        var focusedPosition = -1

        if (focused != null) {
            try {
                focusedPosition = this@GridSectionView.getChildAdapterPosition(focused)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        return focusedPosition
    }

    /**
     * Keeps a copy of the column count because the row maths here read this field.
     */
    override fun setNumColumns(numColumns: Int) {
        super.setNumColumns(numColumns)
        this.numColumns = numColumns
    }

    /**
     * Stacks padding plus each item's height and vertical margins, with one cached holder per view
     * type, and returns visibleHeight once the sum passes it.
     */
    private fun measureContentHeight(widthMeasureSpec: Int, heightMeasureSpec: Int, visibleHeight: Int): Int {
        var currentHeight = paddingBottom + paddingTop
        val cache = LinkedHashMap<Int, RecyclerView.ViewHolder>()
        adapter?.let {
            val totalCount = it.itemCount
            for (i in 0 until totalCount) {
                val viewType = it.getItemViewType(i)
                var holder: RecyclerView.ViewHolder? = cache[viewType]

                if (holder == null) {
                    holder = it.createViewHolder(this, viewType)
                    cache[viewType] = holder
                }

                val itemView = holder.itemView
                itemView.measure(widthMeasureSpec, heightMeasureSpec)

                val lp = itemView.layoutParams as RecyclerView.LayoutParams

                currentHeight += itemView.measuredHeight + lp.topMargin + lp.bottomMargin
                if (currentHeight > visibleHeight) {
                    return visibleHeight
                }
            }
        }

        return currentHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                // leave it
            }
            MeasureSpec.AT_MOST -> {
                val sectionMaxHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight)
                val minHeight = minimumHeight
                val sumHeight = sectionMaxHeight

                val realHeight = maxOf(heightSize.coerceAtMost(sumHeight), minHeight)

                setMeasuredDimension(measuredWidth, realHeight)
            }
            MeasureSpec.UNSPECIFIED -> {
                val sectionMaxHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight)
                val minHeight = minimumHeight
                val sumHeight = sectionMaxHeight

                val realHeight = maxOf(sumHeight, minHeight)

                setMeasuredDimension(measuredWidth, realHeight)
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (!horizontalFocusEnabled && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT))
            return focused

        val rv = super.focusSearch(focused, direction)

        val itemCount = this@GridSectionView.layoutManager?.let { lm ->
            lm.itemCount
        } ?: 0

        val focusedPosition = this@GridSectionView.getFocusedPosition(focused)

        val isRTL = super.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
        // The chain is ordered: an up press from the first row and a down press from the last row
        // are checked before left and right. A redirect happens only when the base search left
        // focus where it was and the matching id is positive.
        if (isInFirstRow(focusedPosition, this@GridSectionView.numColumns) && direction == FOCUS_UP) {
            if (rv == focused && this@GridSectionView.nextFocusUpId > 0) {
                Logger.tag("scroll_up").log("rootView.findViewById(nextFocusUpId)")
                return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusUpId)
            }
        } else if (isInLastRow(focusedPosition, this@GridSectionView.numColumns, itemCount) && direction == FOCUS_DOWN) {
            if (rv == focused && this@GridSectionView.nextFocusDownId > 0) {
                return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusDownId)
            }
        } else if (direction == FOCUS_LEFT) {
            if (rv == focused && this@GridSectionView.nextFocusLeftId > 0) {
                return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusLeftId)
            }
        } else if (direction == FOCUS_RIGHT) {
            if (rv == focused && this@GridSectionView.nextFocusRightId > 0) {
                return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusRightId)
            }
        }

        // In RTL the first column sits on the right edge. A right press there goes to
        // nextFocusRightId without checking the base result, and the lookup may yield null.
        if (isRTL && direction == FOCUS_RIGHT && isRowStart(focusedPosition, this@GridSectionView.numColumns)) {
            return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusRightId)
        }

        // In RTL the row end is the left edge, where a left press keeps focus in place.
        if (isRTL && direction == FOCUS_LEFT && isRowEnd(focusedPosition, this@GridSectionView.numColumns, itemCount)) {
            return focused
        }

        // In LTR a left press from the first column goes to nextFocusLeftId. No rule handles a
        // right press from the last column, which keeps the base result.
        if (!isRTL && direction == FOCUS_LEFT && isRowStart(focusedPosition, this@GridSectionView.numColumns)) {
            return this@GridSectionView.rootView.findViewById(this@GridSectionView.nextFocusLeftId)
        }

        // This is reached with focus unmoved at the top only when nextFocusUpId is not positive,
        // since the chain above returned otherwise. The parent then picks the next view, or null
        // comes back when there is no parent.
        if (this@GridSectionView.isInFirstRow(focusedPosition, numColumns) && focused == rv && direction == FOCUS_UP) {
            return parent?.focusSearch(focused, direction)
        }

        // The same hand-off applies to a down press from the last row, and lastSection turns it
        // off.
        if (this@GridSectionView.isInLastRow(focusedPosition, numColumns, itemCount) && focused == rv && direction == FOCUS_DOWN) {
            return parent?.focusSearch(focused, direction)
        }

        Logger.log("")
        return rv
    }

    fun setFocusLeavingUpDownListener(focusLeavingUpDownListener: FocusLeavingUpDownListener?) {
    }

    interface FocusLeavingUpDownListener

    interface OnPageGridListener {
        fun onNearEnd()
    }

    companion object
}
