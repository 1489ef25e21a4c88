/*
 * Two hooks: prepare configures the target view, and toBitmap turns the drawable into a bitmap,
 * also given the view.
 */
package config

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/** How a loaded local drawable is put into an image view. */
interface DrawableImageConfig {
    fun prepare(imageView: ImageView, scaleType: ImageView.ScaleType)

    fun toBitmap(drawable: Drawable, imageView: ImageView): Bitmap
}
