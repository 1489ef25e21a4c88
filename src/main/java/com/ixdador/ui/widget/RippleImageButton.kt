/*
 * Image button that wraps its image in an oval ripple instead of using a background. Each non-null
 * drawable set on it is wrapped in a RippleDrawable that uses the ripple color resource and an
 * oval mask. A null drawable is ignored, so the previous image stays.
 */
package com.ixdador.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import resources.R

class RippleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        // Clearing the default background leaves the image's ripple as the only touch feedback.
        background = null
    }

    private val rippleColor: Int
        get() = ContextCompat.getColor(context, R.color.ripple_color)

    // Oval mask that bounds the ripple
    private fun createRippleMask(): Drawable =
        ShapeDrawable(
            OvalShape()
        ).apply {
            paint.apply {
                isAntiAlias = true
                // Only the mask's opaque shape bounds the ripple, so its exact color doesn't show.
                color = Color.BLACK
            }
        }

    override fun setImageDrawable(drawable: Drawable?) {
        drawable?.let {
            val rippleMask = createRippleMask()
            super.setImageDrawable(
                RippleDrawable(
                    ColorStateList.valueOf(rippleColor),
                    drawable,
                    rippleMask
                )
            )
        }

    }

    fun setTintColor(color: Int) {
        super.setImageTintList(ColorStateList.valueOf(color))
        invalidate()
    }
}
