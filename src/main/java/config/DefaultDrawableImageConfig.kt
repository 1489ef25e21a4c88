/*
 * Implements the drawable steps with no extra styling: the view only gets its scale type.
 */
package config

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap

/**
 * Applies the requested scale type and draws the drawable at its own size; a drawable without an
 * intrinsic size (a colour, a shape) is drawn at the view's size.
 */
class DefaultDrawableImageConfig : DrawableImageConfig {
    override fun prepare(imageView: ImageView, scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }

    override fun toBitmap(drawable: Drawable, imageView: ImageView): Bitmap {
        // A non-positive intrinsic size (ColorDrawable reports -1) falls back to the view;
        // coerceAtLeast(1) keeps an unmeasured view of width 0 from asking for an empty bitmap.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: imageView.width.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: imageView.height.coerceAtLeast(1)
        return drawable.toBitmap(width, height)
    }
}
