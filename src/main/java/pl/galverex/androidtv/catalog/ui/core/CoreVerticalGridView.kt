/*
 * Extends the Leanback vertical grid, controlled by the shrinkToContent attribute, which defaults
 * to true. When it is false, left and right focus searches stay on the focused view, and measuring
 * keeps the default size. When it is true, AT_MOST and UNSPECIFIED heights become the content
 * height, capped at the screen height. Focus that would stay in place moves to the direction's
 * nextFocus view looked up from rootView. If vertical focus is still stuck, the parent's
 * focusSearch decides.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.AttrStyleableIds

class CoreVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VerticalGridView(context, attrs, defStyleAttr) {

    /**
     * Read once at construction and used as the height cap in both measuring branches.
     */
    private val screenHeight = context.resources.displayMetrics.heightPixels
    private var shrinkToContent: Boolean = true

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, AttrStyleableIds.CoreVerticalGridView, 0, 0)
        try {
            shrinkToContent = typedArray.getBoolean(AttrStyleableIds.CoreVerticalGridView_shrinkToContent, true)
        } finally {
            typedArray.recycle()
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // This check is skipped when shrinkToContent is true.
        if (!shrinkToContent && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            return focused
        }
        val view = super.focusSearch(focused, direction)
        return when (direction) {
            // The explicit return exits focusSearch directly, skipping the parent delegation
            // below. It can return null if the root has no view with that id.
            FOCUS_UP -> if (view == focused && nextFocusUpId > 0) {
                return rootView.findViewById(nextFocusUpId)
            } else {
                view
            }

            FOCUS_DOWN -> if (view == focused && nextFocusDownId > 0) {
                return rootView.findViewById(nextFocusDownId)
            } else {
                view
            }

            FOCUS_LEFT -> if (view == focused && nextFocusLeftId > 0) {
                return rootView.findViewById(nextFocusLeftId)
            } else {
                view
            }

            FOCUS_RIGHT -> if (view == focused && nextFocusRightId > 0) {
                return rootView.findViewById(nextFocusRightId)
            } else {
                view
            }

            else -> view
        }.let {
            // This is reached only when no nextFocus id was positive, so focus that cannot move up
            // or down inside the grid is handed to the enclosing layout.
            if (focused == it && (direction == FOCUS_UP || direction == FOCUS_DOWN)) {
                parent?.focusSearch(focused, direction)
            } else {
                it
            }
        }
    }

    // Sums padding, item margins and item heights, stopping at heightLimit
    private fun measureContentHeight(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
        heightLimit: Int
    ): Int {
        var height: Int = paddingBottom + paddingTop
        val viewTypes = mutableMapOf<Int, ViewHolder>()
        var vh: ViewHolder
        var vhType: Int
        adapter?.also {
            repeat(it.itemCount) { idx ->
                vhType = it.getItemViewType(idx)
                // One view holder per view type is created and never bound, so every position of a
                // type adds the height of the same view.
                vh = viewTypes[vhType] ?: run {
                    it.createViewHolder(this, vhType)
                        .also { viewHolder -> viewTypes[vhType] = viewHolder }
                }
                vh.itemView.also {
                    it.measure(widthMeasureSpec, heightMeasureSpec)
                    // Assumes RecyclerView.LayoutParams. The item's top and bottom margins are
                    // counted along with its measured height.
                    height += it.layoutParams.let { layoutParams ->
                        (layoutParams as RecyclerView.LayoutParams).bottomMargin + layoutParams.topMargin
                    } + it.measuredHeight
                }

                // Stops early once the running total passes the limit. With a limit of 1080, a
                // total of 1000 plus a 120 px item gives 1120, so the method returns 1080 without
                // measuring the remaining items.
                if (height > heightLimit) {
                    return heightLimit
                }
            }
        }
        return height
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!shrinkToContent) return
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // An EXACTLY spec falls through and keeps the height from super.onMeasure.
        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                // With heightSize 800 and content of 950, the height becomes 800. Content of 300
                // gives 300 unless minimumHeight is larger.
                val measuredHeight = minOf(
                    measureContentHeight(
                        widthMeasureSpec,
                        heightMeasureSpec,
                        screenHeight
                    ),
                    heightSize
                )
                this.setMeasuredDimension(
                    measuredWidth,
                    maxOf(measuredHeight, minimumHeight)
                )
            }

            MeasureSpec.UNSPECIFIED -> {
                val measuredHeight = measureContentHeight(
                    widthMeasureSpec,
                    heightMeasureSpec,
                    screenHeight
                )
                this.setMeasuredDimension(
                    measuredWidth,
                    maxOf(measuredHeight, minimumHeight)
                )
            }
        }
    }
}
