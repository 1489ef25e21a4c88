/*
 * A progress bar that can keep itself invisible while it has no progress to show. Attributes are
 * read in the constructor, which then applies the visibility rule once, and every later
 * setVisibility call passes through the same rule. Margins from the layout params are captured
 * each time the view is attached.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import pl.galverex.androidtv.catalog.AttrStyleableIds

class CarouselProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ProgressBar(context, attrs, defStyleAttr) {

    private var hasLayoutMargins = false
    private var marginStart: Int = 0
    private var marginEnd: Int = 0
    private var marginBottom: Int = 0
    private var indicatorSize: Int = 0
    private var indicatorPadding: Int = 0
    private var indicatorOffset: Int = 0
    private var hideWhenEmpty: Boolean = false

    private val isVisibleByProgress: Boolean
        get() = !hideWhenEmpty || (progress > 0 && max > 0)

    init {
        readAttributes(attrs, defStyleAttr)

        // The rule is applied here because the attribute it depends on is only known after
        // readAttributes.
        if (!isVisibleByProgress) {
            visibility = View.INVISIBLE
        }
    }

    private fun readAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray =
            context.obtainStyledAttributes(set, AttrStyleableIds.CarouselProgressBar, defStyleAttr, 0)
        indicatorSize = array.getDimensionPixelSize(AttrStyleableIds.CarouselProgressBar_indicatorSize, 0)
        indicatorPadding =
            array.getDimensionPixelSize(AttrStyleableIds.CarouselProgressBar_indicatorPadding, 0)
        indicatorOffset = array.getDimensionPixelSize(AttrStyleableIds.CarouselProgressBar_indicatorOffset, 0)
        hideWhenEmpty = array.getBoolean(AttrStyleableIds.CarouselProgressBar_hideWhenEmpty, false)
        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val lp = layoutParams
        // Margins are recorded only for MarginLayoutParams; for any other params, hasLayoutMargins
        // stays false.
        if (lp is ViewGroup.MarginLayoutParams) {
            marginStart = lp.marginStart
            marginEnd = lp.marginEnd
            marginBottom = lp.bottomMargin
            hasLayoutMargins = true
        }
    }

    override fun setVisibility(value: Int) {
        // Stays invisible while there is no progress to show
        val resolved = if (value == View.VISIBLE && !isVisibleByProgress) {
            View.INVISIBLE
        } else value
        super.setVisibility(resolved)
    }
}
