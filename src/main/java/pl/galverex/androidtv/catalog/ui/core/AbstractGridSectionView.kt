/*
 * A Leanback vertical grid that sizes itself to its content and steers D-pad focus out of the
 * grid. onMeasure lets the base class measure first. For AT_MOST and UNSPECIFIED height specs it
 * then replaces the height with measureContentHeight, which stacks every adapter item's height and
 * caps the total at the screen height. focusSearch can block left and right moves, based on a
 * styled attribute read once at construction. When the base search leaves focus where it is,
 * focusSearch jumps to the view named by the matching nextFocus id.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.AttrStyleableIds

abstract class AbstractGridSectionView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, set, defStyleAttr) {

    /**
     * Read once at construction and used as the cap on content height, so a later change in
     * display size does not reach it.
     */
    private val screenHeight: Int = context.resources.displayMetrics.heightPixels
    private var horizontalFocusEnabled = true

    init {
        // The TypedArray is recycled even if reading throws; without the attribute the flag stays
        // true.
        val ta = context.theme.obtainStyledAttributes(set, AttrStyleableIds.gridSectionViewAttrs, 0, 0)
        try {
            horizontalFocusEnabled =
                ta.getBoolean(AttrStyleableIds.gridSectionViewHorizontalFocusEnabled, true)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Adds padding plus each item's measured height and vertical margins, measuring every item
     * with this view's own specs and reusing one holder per view type. It returns visibleHeight as
     * soon as the sum passes it. Example: padding 20, items 300 tall with 10 above and below, cap
     * 1080: three items give 980, and a fourth reaches 1300 so 1080 is returned.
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

                // Item views must carry RecyclerView.LayoutParams, or this cast throws.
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

                // The AT_MOST bound can shrink the content height, but minimumHeight wins over
                // both: bound 800, content 980, minimum 0 gives 800.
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
        // Returning the focused view keeps focus in place, so horizontal presses are swallowed
        // when the attribute turns them off.
        if (!horizontalFocusEnabled && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT))
            return focused

        val rv = super.focusSearch(focused, direction)

        when (direction) {
            FOCUS_DOWN -> {
                // rv equal to focused means the grid found nowhere to move. A positive id then
                // sends focus to that view anywhere in the window, and the lookup returns null if
                // no such view exists.
                if (rv == focused && nextFocusDownId > 0) {
                    return rootView.findViewById(nextFocusDownId)
                }
            }
            FOCUS_UP -> {
                if (rv == focused && nextFocusUpId > 0) {
                    return rootView.findViewById(nextFocusUpId)
                }
            }
            FOCUS_LEFT -> {
                if (rv == focused && nextFocusLeftId > 0) {
                    return rootView.findViewById(nextFocusLeftId)
                }
            }
            FOCUS_RIGHT -> {
                if (rv == focused && nextFocusRightId > 0) {
                    return rootView.findViewById(nextFocusRightId)
                }
            }
        }

        if (nextFocusDownId > 0 && focused == rv && direction == FOCUS_DOWN) {
            return parent?.focusSearch(focused, direction)
        }

        if (nextFocusUpId > 0 && focused == rv && direction == FOCUS_UP) {
            return parent?.focusSearch(focused, direction)
        }

        return rv
    }
}
