/*
 * Changes the grid's top and bottom padding as focus moves up or down. The list uses the scrolled
 * padding away from its ends and restores the initial padding at the end it reaches. The initial
 * padding is read once at construction, and the scrolled values come from XML attributes or
 * dimension resources. focusSearch lets the parent find the target, then calls applyScrollPadding
 * for vertical moves before returning it.
 */
package pl.galverex.androidtv.catalog.core.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.AttrStyleableIds
import pl.galverex.androidtv.catalog.DimenRes

/**
 * Vertical [RecyclerView] that switches between its initial and its scrolled
 * top and bottom padding when the focus moves up or down.
 */
class CatalogGridRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read after the superclass has applied XML padding, and later setPadding calls never change
     * these fields, so the ends can always be restored.
     */
    private val initialPaddingLeft: Int = super.getPaddingLeft()
    private val initialPaddingTop: Int = super.getPaddingTop()
    private val initialPaddingRight: Int = super.getPaddingRight()
    private val initialPaddingBottom: Int = super.getPaddingBottom()

    /**
     * Settable after inflation; a new value applies on the next up or down focus move.
     */
    var horizontalPaddingTopScrolledPixelSize: Int
    var horizontalPaddingBottomScrolledPixelSize: Int

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, AttrStyleableIds.CatalogGridRecycleView, 0, 0)

        horizontalPaddingTopScrolledPixelSize = attributes.getDimensionPixelSize(
            AttrStyleableIds.CatalogGridRecycleView_horizontalPaddingTopScrolledPixelSize,
            attributes.resources.getDimensionPixelSize(DimenRes.horizontal_padding_top_scrolled),
        )
        horizontalPaddingBottomScrolledPixelSize = attributes.getDimensionPixelSize(
            AttrStyleableIds.CatalogGridRecycleView_horizontalPaddingBottomScrolledPixelSize,
            attributes.resources.getDimensionPixelSize(DimenRes.horizontal_padding_bottom_scrolled),
        )

        attributes.recycle()
    }

    private fun applyScrollPadding(direction: Int) {
        val itemCount = adapter?.itemCount ?: 0

        // If all items are attached, the list cannot scroll and the padding stays unchanged. A
        // null adapter counts as 0 items, so it always returns here. Example: 6 children for 6
        // items returns early.
        if (childCount >= itemCount) {
            return
        }

        when (direction) {
            FOCUS_UP -> {
                val firstView = this.children.first()

                // Position 0 as the first child means the start is visible, so the initial top
                // padding returns while the bottom keeps its scrolled value.
                if (getChildAdapterPosition(firstView) == 0) {
                    setPadding(
                        initialPaddingLeft,
                        initialPaddingTop,
                        initialPaddingRight,
                        horizontalPaddingBottomScrolledPixelSize
                    )
                } else {
                    setPadding(
                        initialPaddingLeft,
                        horizontalPaddingTopScrolledPixelSize,
                        initialPaddingRight,
                        horizontalPaddingBottomScrolledPixelSize
                    )
                }
            }

            FOCUS_DOWN -> {
                val lastView = this.children.last()
                val position = getChildAdapterPosition(lastView)

                // With 20 items and the last child at position 19, 20 == 19 + 1, so the bottom end
                // is reached and the initial bottom padding returns.
                if (itemCount == position + 1) {
                    setPadding(
                        initialPaddingLeft,
                        horizontalPaddingTopScrolledPixelSize,
                        initialPaddingRight,
                        initialPaddingBottom
                    )
                } else {
                    setPadding(
                        initialPaddingLeft,
                        horizontalPaddingTopScrolledPixelSize,
                        initialPaddingRight,
                        horizontalPaddingBottomScrolledPixelSize
                    )
                }
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val view = super.focusSearch(focused, direction)

        // Only the four arrow directions can return a target; forward, backward and null parent
        // results all return null.
        return if (view != null) {
            when (direction) {
                FOCUS_LEFT, FOCUS_RIGHT ->
                    view
                // A dirty target is rejected; otherwise the padding is
                // updated before the focus moves up or down.
                FOCUS_UP, FOCUS_DOWN ->
                    if (view.isDirty) {
                        null
                    } else {
                        applyScrollPadding(direction)

                        view
                    }
                else ->
                    null
            }
        } else
            null
    }
}
