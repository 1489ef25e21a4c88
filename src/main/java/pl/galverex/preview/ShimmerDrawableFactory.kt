/*
 * Builds the circular progress drawable used as a loading placeholder; it starts spinning only
 * after it has stayed visible for a short delay.
 */
package pl.galverex.preview

import android.content.Context
import android.os.Handler
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.color.MaterialColors

object ShimmerDrawableFactory {
    fun createShimmerDrawable(context: Context): CircularProgressDrawable = DelayedShimmerDrawable(context).apply {
        // Stroke width and radius are in pixels. The color comes from the theme's
        // shimmerBaseColor, and an unresolved attribute throws with the given message.
        strokeWidth = 5.0f
        centerRadius = 30.0f
        setColorSchemeColors(MaterialColors.getColor(context, R.attr.shimmerBaseColor, "Incorrect attribute"))
    }

    // Starts the animation only after a short lag once the drawable becomes visible
    private class DelayedShimmerDrawable(context: Context) : CircularProgressDrawable(context) {

        companion object {

            private const val ANIMATION_LAG_MS = 200L
        }

        /**
         * Uses the main looper, so the delayed start runs on the UI thread.
         */
        private val handler = Handler(context.mainLooper)

        private val startRunnable = Runnable {
            start()
        }

        /**
         * Becoming visible schedules start after 200 ms. Hiding cancels a pending start and stops
         * the animation, so a drawable shown only briefly never spins. Calls that repeat the
         * current visibility are skipped unless restart is set.
         */
        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            if (isVisible != visible || restart) {
                if (visible) {
                    handler.postDelayed(startRunnable, ANIMATION_LAG_MS)
                } else {
                    handler.removeCallbacks(startRunnable)
                    stop()
                }
            }
            return super.setVisible(visible, restart)
        }
    }
}
