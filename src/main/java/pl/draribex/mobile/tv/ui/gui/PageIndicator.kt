/*
 * Draws a horizontal row of KeypadCard indicators, one per page. Cards are added for indices 1 to
 * numPages, or in reverse under right-to-left layout. Each card is activated when the chosen
 * comparator holds for its index and the selected page.
 */
package pl.draribex.mobile.tv.ui.gui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RtlHelper
import app.ids.DimenRes

/**
 *
 *
 * Indicator for showing the current page.
 *
 */
class PageIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * True picks the <= comparator, so activation fills from page 1 up to the selected page; false
   * activates only the selected page.
   */
  private var lessOrEqualMode = true

  init {
    orientation = HORIZONTAL
  }

  private fun pickComparator(lessOrEqual: Boolean): (Int, Int) -> Boolean =
    if (lessOrEqual) LessOrEqual.instance else Equal.instance

  private fun buildIndicatorParams(
    currentIndicatorIndex: Int,
    numPages: Int,
    marginPx: Int
  ): MarginLayoutParams {
    // The card added last gets no end margin, leaving no trailing gap; with 3 pages that is index
    // 3, or index 1 under right-to-left layout.
    val nextMarginPx = if (isLastIndicator(currentIndicatorIndex, numPages)) 0 else marginPx
    return buildParams(nextMarginPx)
  }

  private fun buildParams(marginPx: Int): MarginLayoutParams {
    return LayoutParams(
      AppResources.getDimensionPixelSize(DimenRes.pageIndicatorWidth),
      ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
      marginEnd = marginPx
    }
  }

  private fun indicatorRange(numPages: Int): IntProgression = if (RtlHelper.isRtl()) numPages downTo 1 else 1..numPages

  private fun isLastIndicator(
    currentIndicatorIndex: Int,
    numPages: Int
  ): Boolean {
    return if (RtlHelper.isRtl()) currentIndicatorIndex == 1 else currentIndicatorIndex == numPages
  }

  private fun createIndicator(currentIndicatorIndex: Int, selectedPageNumber: Int): KeypadCard {
    return KeypadCard(context).apply {
      // For example, selecting page 2 of 4 in <= mode activates indicators 1 and 2.
      if (pickComparator(lessOrEqualMode)(currentIndicatorIndex, selectedPageNumber)) {
        isActivated = true
      }
    }
  }

  /**
   *
   *
   * Adds one indicator per page and activates those matching the selected page.
   *
   */
  fun addIndicators(
    selectedPageNumber: Int,
    numPages: Int,
    marginPx: Int = AppResources.getDimensionPixelSize(DimenRes.defaultSpacing)
  ) {
    // Existing children are kept, so a second call appends another full set.
    for (currentIndicatorIndex in indicatorRange(numPages)) {
      addView(
        createIndicator(currentIndicatorIndex, selectedPageNumber),
        buildIndicatorParams(currentIndicatorIndex, numPages, marginPx)
      )
    }
  }

  /**
   * Each object holds one shared lambda, so pickComparator returns the same function every call.
   */
  private object LessOrEqual {
    val instance: (Int, Int) -> Boolean = { a, b -> a <= b }
  }

  private object Equal {
    val instance: (Int, Int) -> Boolean = { a, b -> a == b }
  }
}
