/*
 * Progress bar that can stay hidden while empty, reading its bar sizes and hide flag from styled
 * attributes and recording the margins it is attached with.
 */
package pl.draribex.mobile.tv.ui.gui.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ProgressBar
import ids.StyleableIds

class CarouselProgressBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ProgressBar(
  context,
  attrs,
  defStyleAttr) {

  private var marginsApplied = false
  private var marginStart: Int = 0
  private var marginEnd: Int = 0
  private var marginBottom: Int = 0
  private var barWidth: Int = 0
  private var barHeight: Int = 0
  private var barSpacing: Int = 0
  private var hideWhenEmpty: Boolean = false

  /**
   * && binds tighter than ||: with hideWhenEmpty set, progress 0 or max 0 means hidden; without it
   * the bar is always allowed.
   */
  private fun shouldBeVisible(): Boolean = !hideWhenEmpty || progress > 0 && max > 0

  private fun readAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
    val a = context.obtainStyledAttributes(attributeSet, StyleableIds.CarouselProgressBar, defStyleAttr, 0)
    barWidth = a.getDimensionPixelSize(StyleableIds.barWidth, 0)
    barHeight = a.getDimensionPixelSize(StyleableIds.barHeight, 0)
    barSpacing = a.getDimensionPixelSize(StyleableIds.barSpacing, 0)
    hideWhenEmpty = a.getBoolean(StyleableIds.hideWhenEmpty, false)
    a.recycle()
  }

  /**
   * Runs after the field initializers above, so the attribute values read here are not overwritten
   * by their defaults.
   */
  init {
    readAttributes(attrs, defStyleAttr)
    if (!shouldBeVisible()) visibility = INVISIBLE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
      marginStart = layoutParams.marginStart
      marginEnd = layoutParams.marginEnd
      marginBottom = layoutParams.bottomMargin
      marginsApplied = true
    }
  }

  /**
   * A VISIBLE request becomes INVISIBLE while shouldBeVisible is false, so the bar keeps its
   * layout space; GONE and INVISIBLE pass through unchanged.
   */
  override fun setVisibility(visibility: Int) {
    super.setVisibility(if (visibility == VISIBLE && !shouldBeVisible()) INVISIBLE else visibility)
  }
}
