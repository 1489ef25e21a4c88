/*
 * Extends the Leanback horizontal grid with two changes: a focus fallback and content-sized
 * measuring. focusSearch keeps the default result unless that result lies outside this grid or
 * leaves focus where it is. In that case it looks up the direction's nextFocus id, walking up from
 * the grid's parent. onMeasure keeps the default size for EXACTLY and UNSPECIFIED specs. Under
 * AT_MOST, it replaces the width with the sum of the item layout widths and the height with the
 * tallest item layout height. Each result is capped at the spec size, then padding is added, and
 * the final size is never below the minimum size.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import kotlin.math.max
import logging.Logger
import app.catalog.util.isVisibleView

class CoreHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalGridView(context, attrs, defStyleAttr) {

    override fun focusSearch(focused: View?, direction: Int): View? {
        val view = super.focusSearch(focused, direction)
        return when (direction) {
            FOCUS_UP -> pickFocusCandidate(focused, view, nextFocusUpId)

            FOCUS_DOWN -> pickFocusCandidate(focused, view, nextFocusDownId)

            FOCUS_LEFT -> pickFocusCandidate(focused, view, nextFocusLeftId)

            FOCUS_RIGHT -> pickFocusCandidate(focused, view, nextFocusRightId)

            else -> view
        }
    }

    /**
     * A null candidate is returned as null and gets no fallback. If no view is found for the id,
     * the default candidate is kept even when it is outside the grid.
     */
    private fun pickFocusCandidate(focused: View?, focusCandidate: View?, nextFocusId: Int): View? {
        if (focusCandidate == null) {
            return null
        }
        var result = focusCandidate
        // Null when the candidate is not an item view of this grid, or inside one, such as a view
        // elsewhere in the layout.
        val containingViewHolder = findContainingViewHolder(result)
        // Outside the grid or stuck in place: fall back to the configured next-focus view
        if (containingViewHolder == null || result == focused) {
            val viewById = findFocusableAncestorById(nextFocusId)
            if (viewById != null) {
                result = viewById
            }
        }
        return result
    }

    /**
     * Searches each ancestor's whole subtree for the id and returns the first visible match, so
     * the nearest enclosing container wins. The search gives up with null as soon as an ancestor
     * is not attached to a window.
     */
    private fun findFocusableAncestorById(id: Int): View? {
        var parent = parent as? View
        while (parent != null) {
            if (!parent.isAttachedToWindow) {
                return null
            }
            val found = parent.findViewById<View>(id)
            if (found != null && found.isVisibleView()) {
                return found
            }
            parent = parent.parent as? View
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        Logger.debug(
            "${hashCode()} w=$widthSize ${measureSpecModeName(widthMode)} $measuredWidth; " +
                    "h=$heightSize ${measureSpecModeName(heightMode)} $measuredHeight"
        )
        // The cap is applied before padding is added, so the result can exceed the spec. With
        // widthSize 1000 and 20 px padding on each side, items summing to 600 give 640, while
        // items summing to 1200 give 1040.
        val measuredWidth = if (widthMode == MeasureSpec.AT_MOST) {
            minOf(
                measureWidthOnAdapterItems(widthMeasureSpec, heightMeasureSpec),
                widthSize
            ) + paddingStart + paddingEnd
        } else {
            this.measuredWidth
        }
        val measuredHeight = if (heightMode == MeasureSpec.AT_MOST) {
            minOf(
                measureHeightOnAdapterItems(widthMeasureSpec, heightMeasureSpec),
                heightSize
            ) + paddingBottom + paddingTop
        } else {
            this.measuredHeight
        }
        Logger.debug("${hashCode()} onMeasure $measuredHeight x $measuredWidth")
        // minimumWidth and minimumHeight act as floors for both the AT_MOST values and the values
        // kept from the default measurement.
        setMeasuredDimension(
            measuredWidth.coerceAtLeast(minimumWidth),
            measuredHeight.coerceAtLeast(minimumHeight)
        )
    }

    private fun measureSpecModeName(mode: Int): String {
        return when (mode) {
            MeasureSpec.EXACTLY -> "EXACTLY"
            MeasureSpec.AT_MOST -> "AT_MOST"
            else -> "UNSPECIFIED"
        }
    }

    private fun measureWidthOnAdapterItems(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        val viewTypes = mutableMapOf<Int, ViewHolder>()
        var width = 0
        adapter?.also {
            repeat(it.itemCount) { idx ->
                val type = it.getItemViewType(idx)
                // One view holder is created per view type and reused for every position of that
                // type. It is never bound, so all positions of the same type measure the same
                // view.
                val vh = viewTypes[type] ?: run {
                    val vh = it.createViewHolder(this, type)
                    viewTypes[type] = vh
                    vh
                }
                vh.itemView.also {
                    it.measure(widthMeasureSpec, heightMeasureSpec)
                    // Adds the declared layout width, not measuredWidth. An item without layout
                    // params adds 0.
                    width += it.layoutParams?.width ?: 0
                }
            }
        }
        return width
    }

    private fun measureHeightOnAdapterItems(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): Int {
        val viewTypes = mutableMapOf<Int, ViewHolder>()
        var height = 0
        adapter?.also {
            repeat(it.itemCount) { idx ->
                val type = it.getItemViewType(idx)
                val vh = viewTypes[type] ?: run {
                    val vh = it.createViewHolder(this, type)
                    viewTypes[type] = vh
                    vh
                }
                vh.itemView.also {
                    it.measure(widthMeasureSpec, heightMeasureSpec)
                    // Takes the largest declared layout height rather than the measured height, so
                    // the grid fits the tallest item type.
                    height = max(height, it.layoutParams.height)
                }
            }
        }
        Logger.debug("${hashCode()} getHeightOnAdapterItems $height")
        return height
    }
}
