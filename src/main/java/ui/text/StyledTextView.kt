/*
 * A text view that styles itself in its constructor with a drawable background, equal padding on
 * opposite sides taken from dimension resources, wrap-content layout params, a label text
 * appearance and a text color resolved from the theme.
 */
package ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.ids.AgeRatingResources
import app.ids.ColorResources
import app.ids.DimenRes
import app.ids.TextAppearanceResources
import theme.ThemeUtils

class StyledTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        background = ResourcesCompat.getDrawable(context.resources, AgeRatingResources.background, null)
        val hPadding = context.resources.getDimensionPixelSize(DimenRes.horizontalPadding)
        val vPadding = context.resources.getDimensionPixelSize(DimenRes.verticalPadding)
        // Relative padding uses start and end rather than left and right, so the horizontal
        // padding follows right-to-left layouts.
        setPaddingRelative(hPadding, vPadding, hPadding, vPadding)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextAppearance(TextAppearanceResources.label)
        // The color is set after setTextAppearance, so it overrides any color that the appearance
        // defines.
        setTextColor(ThemeUtils.resolveColor(context, ColorResources.textColor, "Wrong " + StyledTextView::class.java.simpleName + " text color"))
    }
}
