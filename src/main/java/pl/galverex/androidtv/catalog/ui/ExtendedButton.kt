/*
 * A Material button that shows only its icon until it gains focus, then reveals its text.
 * Collapsing squeezes the text to zero width with textScaleX and removes the icon padding, and
 * expanding restores both. A one-shot layout listener turns on animated size changes in the
 * parent's layout transition.
 */
package pl.galverex.androidtv.catalog.ui

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.button.MaterialButton
import pl.galverex.androidtv.catalog.AttrStyleableIds

class ExtendedButton constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs) {

    /**
     * Captured before init runs collapseText, which sets iconPadding to 0, so the styled padding
     * is kept for expandText.
     */
    private val defaultIconPadding: Int = iconPadding
    private val expandOnFocus: Boolean

    init {
        // Zero minimum widths let the collapsed button shrink down to the icon.
        minWidth = 0
        minimumWidth = 0

        val array =
            context.obtainStyledAttributes(attrs, AttrStyleableIds.ExtendedButton)
        // Defaults to true when the attribute is absent; when false, the text is always shown and
        // focus changes leave it alone.
        expandOnFocus = array.getBoolean(AttrStyleableIds.ExtendedButton_expandOnFocus, true)
        array.recycle()

        // Only the icon is shown until the button gains focus
        if (expandOnFocus) {
            collapseText()
        }

        viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on its first call so the transition is enabled only once. The parent
                    // must be a ViewGroup with a LayoutTransition set, or the following lines
                    // throw.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val parent = parent as ViewGroup
                    val transition = parent.layoutTransition
                    transition.enableTransitionType(LayoutTransition.CHANGING)
                }
            })
    }

    private fun expandText() {
        textScaleX = 1f
        iconPadding = defaultIconPadding
    }

    private fun collapseText() {
        textScaleX = 0f
        iconPadding = 0
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (expandOnFocus) {
            if (gainFocus) {
                expandText()
            } else {
                collapseText()
            }
        }
    }
}
