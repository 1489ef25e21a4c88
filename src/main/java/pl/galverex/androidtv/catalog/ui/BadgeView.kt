/*
 * Draws a text badge in capitals on a rectangle with rounded corners, styled from XML attributes
 * with theme and dimension defaults. The constructor reads the attributes first, because the
 * padding, background and text color all depend on the fields they fill. It then builds the
 * background drawable and mirrors the rotation in right-to-left layouts.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.resolveThemeAttribute
import theme.ThemeUtils
import pl.galverex.androidtv.catalog.AttrStyleableIds
import pl.galverex.androidtv.catalog.ColorIds
import pl.galverex.androidtv.catalog.DimenRes

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0

    private var textColor = 0
    private var backgroundColor = 0

    private var hasBackgroundAttr = false

    init {
        readAttributes(attrs, defStyleAttr)

        val horizontalPadding: Int = resources.getDimensionPixelSize(DimenRes.badgePaddingHorizontal)
        val verticalPadding: Int = resources.getDimensionPixelSize(DimenRes.badgePaddingVertical)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        setAllCaps(true)
        applyBackground(backgroundColor)

        setTextAppearance(context.resolveThemeAttribute(ColorIds.badgeTextAppearance))

        // Set after setTextAppearance, which can apply its own color and would otherwise replace
        // the attribute or default color.
        setTextColor(textColor)
        // Under right-to-left, a rotation of 15 becomes 345, and 0 becomes 360, which draws the
        // same as 0.
        rotation = adjustRotation(rotation)
    }

    private fun applyBackground(color: Int) {

        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // Same radius for all four corners (x and y per corner)
        drawable.cornerRadii = (1..CORNER_RADII_SIZE).map {
            cornerRadius.toFloat()
        }.toFloatArray()
        background = drawable
    }

    // Mirrors the rotation for right-to-left layouts
    private fun adjustRotation(rotation: Float) =
        if (FocusLayoutHelper.isRtl()) Math.abs(360f - rotation) else rotation

    private fun readAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray =
            context.obtainStyledAttributes(set, AttrStyleableIds.BadgeView, defStyleAttr, 0)
        // Falls back to the badgeCornerRadius dimension when the attribute is absent.
        cornerRadius =
            array.getDimensionPixelSize(
                AttrStyleableIds.BadgeView_cornerRadius,
                resources.getDimensionPixelSize(DimenRes.badgeCornerRadius)
            )

        // The theme color is looked up even when the textColor attribute is set, because it is
        // passed as the default to getColor.
        val defaultBadgeTextColor =
            ThemeUtils.getColor(context, ColorIds.defaultBadgeTextColor, "Incorrect attribute")

        textColor =
            array.getColor(
                AttrStyleableIds.BadgeView_textColor, defaultBadgeTextColor
            )
        // Without the attribute the background is transparent, and hasBackgroundAttr records
        // whether the attribute was given. getColorOrThrow is only reached after hasValue has
        // confirmed that a value exists.
        backgroundColor = if (array.hasValue(AttrStyleableIds.BadgeView_backgroundColor)) {
            hasBackgroundAttr = true
            array.getColorOrThrow(AttrStyleableIds.BadgeView_backgroundColor)
        } else {
            ContextCompat.getColor(context, android.R.color.transparent)
        }
        array.recycle()
    }

    companion object {
        private const val CORNER_RADII_SIZE = 8
    }
}
