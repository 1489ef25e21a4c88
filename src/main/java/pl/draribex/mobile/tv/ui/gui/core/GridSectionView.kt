/*
 * Vertical leanback grid that sizes its height to its content and steers D-pad focus at its edges.
 * onMeasure takes a summed row height from measureContentHeight, capped at the screen height, and
 * focusSearch uses the focused child's adapter position and numColumns to send edge presses to
 * nextFocus ids or the parent.
 */
package pl.draribex.mobile.tv.ui.gui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import ids.StyleableIds
import timber.log.Timber

class GridSectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : VerticalGridView(context, attrs, defStyle) {

  val onPageGridListener: OnPageGridListener? = null

  private val screenHeight: Int = context.resources.displayMetrics.heightPixels
  private var allowHorizontalFocus = true
  private var numColumns = 1

  /**
   * When true, isInLastRow is always false, so a down press never routes focus out of the grid
   * through the last-row branches.
   */
  var lastSection = false

  fun setOnPageGridListener(listener: OnPageGridListener?) = Unit

  fun setFocusLeavingUpDownListener(listener: FocusLeavingUpDownListener?) = Unit

  override fun setNumColumns(columns: Int) {
    super.setNumColumns(columns)
    numColumns = columns
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)
    // EXACTLY keeps super's height. AT_MOST clamps the content height to the limit, then raises it
    // to minimumHeight, which wins if larger: content 900 with limit 600 gives 600; content 100
    // with minimum 200 gives 200.
    when (heightMode) {
      MeasureSpec.AT_MOST -> measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight).coerceAtMost(heightSize).coerceAtLeast(minimumHeight).let {
        setMeasuredDimension(measuredWidth, it)
      }

      MeasureSpec.UNSPECIFIED -> measureContentHeight(widthMeasureSpec, heightMeasureSpec, screenHeight).coerceAtLeast(minimumHeight).let {
        setMeasuredDimension(measuredWidth, it)
      }
    }
  }

  override fun focusSearch(focused: View?, direction: Int): View? {
    if (!allowHorizontalFocus && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) return focused

    var found = super.focusSearch(focused, direction)
    val numberItems = layoutManager?.itemCount ?: 0
    val focusedPosition = getFocusedPosition(focused)
    val numberColumns = numColumns

    // In these branches the explicit nextFocus ids are used only when super returned the focused
    // view itself.
    if (isInFirstRow(focusedPosition, numberColumns) && direction == View.FOCUS_UP) {
      if (found == focused && nextFocusUpId > 0) {
        Timber.tag("scroll_up").d("rootView.findViewById(nextFocusUpId)")
        return rootView.findViewById(nextFocusUpId)
      }
    } else if (isInLastRow(focusedPosition, numberColumns, numberItems) && direction == View.FOCUS_DOWN) {
      if (found == focused && nextFocusDownId > 0) return rootView.findViewById(nextFocusDownId)
    } else if (direction == View.FOCUS_LEFT) {
      if (found == focused && nextFocusLeftId > 0) return rootView.findViewById(nextFocusLeftId)
    } else if (direction == View.FOCUS_RIGHT) {
      if (found == focused && nextFocusRightId > 0) return rootView.findViewById(nextFocusRightId)
    }

    // Left from a first-column item jumps to nextFocusLeftId even if super found a neighbour: with
    // 4 columns positions 0, 4 and 8 match; an unknown position -1 does not, since -1 % 4 is -1.
    if (direction == View.FOCUS_LEFT && nextFocusLeftId > 0 && (focusedPosition % numColumns == 0 || focusedPosition == 0)) return rootView.findViewById(nextFocusLeftId)

    // Without an explicit id, an edge up or down press is handed to the parent so focus can leave
    // the grid.
    if (isInFirstRow(focusedPosition, numberColumns) && found == focused && direction == View.FOCUS_UP) return getParent()?.focusSearch(focused, direction)
    else if (isInLastRow(focusedPosition, numberColumns, numberItems) && found == focused && direction == View.FOCUS_DOWN) return getParent()?.focusSearch(focused, direction)

    return found
  }

  /**
   * Measures only the first item of each row (with 3 columns, positions 0, 3 and 6), reusing one
   * view holder per view type, and returns maxHeight as soon as the running total passes it.
   */
  private fun measureContentHeight(widthMeasureSpec: Int, heightMeasureSpec: Int, maxHeight: Int): Int {
    var contentHeight = paddingBottom + paddingTop
    val cachedViewHolders: LinkedHashMap<Int, RecyclerView.ViewHolder?> = LinkedHashMap()
    adapter?.apply {
      for (position in 0 until itemCount) {
        if (numColumns > 1 && position % numColumns != 0) continue
        val type = getItemViewType(position)
        if (cachedViewHolders[type] == null) cachedViewHolders += type to createViewHolder(this@GridSectionView, type)
        cachedViewHolders[type]?.run {
          val viewToMeasure = this.itemView
          viewToMeasure.measure(widthMeasureSpec, heightMeasureSpec)
          val lp = (viewToMeasure.layoutParams as RecyclerView.LayoutParams)
          contentHeight += lp.bottomMargin + lp.topMargin + viewToMeasure.measuredHeight
          if (contentHeight > maxHeight) return maxHeight
        }
      }
    }
    return contentHeight
  }

  private fun isInFirstRow(focusedPosition: Int, numberColumns: Int) = focusedPosition in 0 until numberColumns
  /**
   * Counts the final numColumns positions as the last row: with 10 items and 3 columns that is 7,
   * 8 and 9.
   */
  private fun isInLastRow(focusedPosition: Int, numberColumns: Int, numberItems: Int) = !lastSection && (focusedPosition < numberItems && focusedPosition >= numberItems - numberColumns)
  private fun getFocusedPosition(focused: View?): Int = try {
    focused?.let(::getChildAdapterPosition) ?: -1
  } catch (e: Exception) {
    Timber.e(e)
    -1
  }

  interface OnPageGridListener

  interface FocusLeavingUpDownListener

  companion object {}

  init {
    // allowHorizontalFocus defaults to true when the attribute is absent; recycle sits in finally
    // so the TypedArray is released even if reading throws.
    context.theme.obtainStyledAttributes(attrs, StyleableIds.GridSectionView, 0, 0).run {
      try {
        allowHorizontalFocus = getBoolean(StyleableIds.allowHorizontalFocus, true)
      } finally {
        recycle()
      }
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        recyclerView.focusedChild?.let {
          val selectedPosition = recyclerView.getChildAdapterPosition(it)
          // Example: 3 columns, focused position 7 and 30 items give row 2 of maxRow 10.
          val currentRow = selectedPosition / numColumns
          val maxRow = (layoutManager?.itemCount ?: 0) / numColumns
          Timber.d("selectedPosition - $selectedPosition, currentRow - $currentRow, maxRow - $maxRow")
          if (maxRow - currentRow <= 10) onPageGridListener?.let {}
        }
      }
    })
  }
}
