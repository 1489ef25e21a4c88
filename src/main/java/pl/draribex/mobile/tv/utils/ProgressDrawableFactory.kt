/*
 * Builds a loading spinner: a circular progress drawable with a fixed stroke width and radius in
 * the accent colour. Its animation starts only 200 ms after it becomes visible.
 */
package pl.draribex.mobile.tv.utils

import android.content.Context
import android.os.Handler
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.ids.ColorResources
import com.google.android.material.color.MaterialColors

object ProgressDrawableFactory {
    fun createProgressDrawable(context: Context): CircularProgressDrawable =
        ProgressDrawable(context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setColorSchemeColors(MaterialColors.getColor(context, ColorResources.colorAccent, "Incorrect attribute"))
        }

    private class ProgressDrawable(context: Context) : CircularProgressDrawable(context) {
        private val handler = Handler(context.mainLooper)
        private val startRunnable = Runnable { startDelayed() }

        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            if ((isVisible != visible) || restart) {
                if (visible) {
                    // Because of this delay, a load that hides the drawable within 200 ms never
                    // shows it spinning.
                    handler.postDelayed(startRunnable, 200)
                } else {
                    // The pending start is cancelled before stopping, so a late runnable cannot
                    // restart a spinner that is already hidden.
                    handler.removeCallbacks(startRunnable)
                    stop()
                }
            }
            return super.setVisible(visible, restart)
        }

        private fun startDelayed() {
            start()
        }
    }
}
