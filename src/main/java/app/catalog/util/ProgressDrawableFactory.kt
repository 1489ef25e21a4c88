/*
 * Creates the loading spinner: a circular progress drawable with fixed stroke and radius, tinted
 * from the theme. It starts spinning only 200 ms after it becomes visible.
 */
package app.catalog.util

import android.content.Context
import android.os.Handler
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.color.MaterialColors
import pl.galverex.androidtv.catalog.R

object ProgressDrawableFactory {

    fun createLoadingDrawable(context: Context): CircularProgressDrawable {
        val drawable = DelayedStartProgressDrawable(context)
        drawable.strokeWidth = 5f
        drawable.centerRadius = 30f
        // Throws with the given message if the theme does not define the attribute.
        val color = MaterialColors.getColor(context, R.attr.progressIndicatorColor, "Incorrect attribute")
        drawable.setColorSchemeColors(color)
        return drawable
    }

    /** Starts its animation only after a short delay once it becomes visible. */
    private class DelayedStartProgressDrawable(context: Context) : CircularProgressDrawable(context) {
        private val handler = Handler(context.mainLooper)
        private val startRunnable: Runnable = Runnable {
            start()
        }

        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            // Acts only on a real visibility change or a forced restart. Hiding before the 200 ms
            // have passed cancels the pending start, so a brief show never animates.
            if (isVisible != visible || restart) {
                if (visible) {
                    handler.postDelayed(startRunnable, 200)
                } else {
                    handler.removeCallbacks(startRunnable)
                    stop()
                }
            }
            return super.setVisible(visible, restart)
        }
    }
}
