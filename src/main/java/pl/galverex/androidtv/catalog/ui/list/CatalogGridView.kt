/*
 * A Leanback vertical grid that can block left and right focus moves, hands focus to configured
 * next-focus views when its own search cannot move, and sizes itself to its content. The
 * horizontal-focus flag comes from a styled attribute read once in init. onMeasure lets the
 * superclass measure first. For AT_MOST or UNSPECIFIED height it then replaces the height with the
 * summed item heights from measureContentHeight, capped at the screen height. Item count comes
 * from the optional provider and falls back to the attached child count.
 */
package pl.galverex.androidtv.catalog.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.AttrStyleableIds
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class CatalogGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VerticalGridView(context, attrs, defStyleAttr) {

    /**
     * Used as the cap when summing content heights in onMeasure, whatever size the parent offers.
     */
    private val screenHeight = context.resources.displayMetrics.heightPixels

    private var lastDownFocus: View? = null
    /**
     * Defaults to true when the attribute is absent; read only in init.
     */
    private var horizontalFocusEnabled = true
    var listener: ItemCountProvider? = null

    init {
        // The typed array is recycled in finally, so it is released even if reading the boolean
        // throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, AttrStyleableIds.CatalogGridView, 0, 0)
        try {
            horizontalFocusEnabled = attributes.getBoolean(AttrStyleableIds.CatalogGridView_horizontalFocusEnabled, true)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Yields -1 for a null view or when getChildAdapterPosition throws, logging the exception
     * instead of propagating it.
     */
    private fun findChildPosition(focus: View?) = focus?.let {
        try {
            getChildAdapterPosition(it)
        } catch (t: Exception) {
            Timber.e(t)
            -1
        }
    } ?: -1

    /**
     * Returning null from getCount makes getItemCount fall back to childCount.
     */
    fun interface ItemCountProvider {

        fun getCount(): Int?
    }

    // Sums the heights of all items (one view holder per view type), capped at maxHeight.
    private fun measureContentHeight(widthSpec: Int, heightSpec: Int, maxHeight: Int): Int {
        // Vertical padding counts toward the total even when there is no adapter or no items.
        var height = paddingBottom + paddingTop

        // One holder per view type is created and reused to measure every item of that type.
        val holderCache = mutableMapOf<Int, RecyclerView.ViewHolder>()
        adapter?.let { adapter ->
            (0 until adapter.itemCount).forEach { i ->
                val viewHolder = holderCache.let {
                    val viewType = adapter.getItemViewType(i)
                    var holder = it[viewType]
                    if (holder == null) {
                        holder = adapter.createViewHolder(this, viewType)
                        it[viewType] = holder
                    }
                    holder
                }

                val view = viewHolder.itemView
                view.measure(widthSpec, heightSpec)

                val params = view.layoutParams as RecyclerView.LayoutParams
                height += params.bottomMargin + params.topMargin + view.measuredHeight

                // Stops early once over the cap: with a cap of 1080 and items 400 high, the third
                // item makes 1200, so 1080 is returned.
                if (height > maxHeight) return maxHeight
            }
        }

        return height
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        Timber.d("childCount - $childCount")
        // Returning the focused view keeps focus where it is, so the grid swallows left and right
        // presses.
        if (!horizontalFocusEnabled && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            return focused
        }

        // When focus cannot leave the grid on its own, fall back to the configured next-focus views.
        val result = super.focusSearch(focused, direction)
        when (direction) {
            // Upward focus is redirected only from the item at adapter position 0, and only when a
            // next-focus-up id is set.
            FOCUS_UP -> if (result == focused && nextFocusUpId > 0 && findChildPosition(focusedChild) == 0) {
                return rootView.findViewById(nextFocusUpId)
            }
            FOCUS_DOWN -> {
                if (lastDownFocus == null) lastDownFocus = focused
                // Unlike the upward case, downward redirection applies from any position once the
                // search stays on the same view.
                if (result == focused && nextFocusDownId > 0) {
                    return rootView.findViewById(nextFocusDownId)
                }
            }
            FOCUS_LEFT -> if (result == focused && nextFocusLeftId > 0) {
                return rootView.findViewById(nextFocusLeftId)
            }
            FOCUS_RIGHT -> if (result == focused && nextFocusRightId > 0) {
                return rootView.findViewById(nextFocusRightId)
            }
        }

        return result
    }

    fun getItemCount() = listener?.getCount() ?: childCount

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measure is needed first so that measuredWidth is valid for
        // setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                val contentHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight)
                // Content of 600 with a spec size of 500 and minimumHeight 0 gives 500; an EXACTLY
                // spec keeps the superclass height.
                setMeasuredDimension(measuredWidth, max(min(contentHeight, maxHeight), this.minimumHeight))
            }
            MeasureSpec.UNSPECIFIED -> {
                val contentHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight)
                setMeasuredDimension(measuredWidth, max(contentHeight, this.minimumHeight))
            }
        }
    }
}
