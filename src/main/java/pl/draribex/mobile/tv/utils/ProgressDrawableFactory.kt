package pl.draribex.mobile.tv.utils

import android.content.Context
import android.os.Handler
import f1.a_2
import app.ids.ColorResources

object ProgressDrawableFactory {
    fun createProgressDrawable(context: Context): a_2 =
        ProgressDrawable(context).apply {
            g(5f)
            d(30f)
            // Reads the accent colour from the theme attribute.
            e(q6.a_2.c(context, ColorResources.colorAccent, "Incorrect attribute"))
        }

    private class ProgressDrawable(context: Context) : a_2(context) {
        /**
         * Runs the delayed start on the main looper.
         */
        private val handler = Handler(context.mainLooper)
        private val startRunnable = Runnable { startDelayed() }

        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
            // Acts only on a real visibility change or an explicit restart.
            if ((isVisible != visible) || restart) {
                if (visible) {
                    // Delays the spinner by 200 ms so short loads show nothing.
                    handler.postDelayed(startRunnable, 200)
                } else {
                    // Dropping the pending start stops a hidden drawable from starting later.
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
