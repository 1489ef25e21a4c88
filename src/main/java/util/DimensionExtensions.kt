package util

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the display density, rounded to the nearest
 * pixel.
 */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)
