/*
 * Sizes the autoplay progress bar to its button once layout has given real measurements, then
 * unregisters itself, so the sizing runs a single time.
 */
package pl.draribex.mobile.tv.ui.gui.details.components

import android.view.ViewTreeObserver
import app.databinding.ButtonProgressBindingBase
import app.ids.DimenRes
import app.resources.AppResources
import pl.draribex.mobile.tv.utils.TickingCountdownTimer

internal class AutoplayLayoutListener(
    private val binding: ButtonProgressBindingBase,
    private val countDownTimer: TickingCountdownTimer,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        binding.progressBar.run {
            // Thickness is the button's measured height minus both insets, e.g. 64 px with 8 px
            // insets gives 48 px.
            trackThickness = (binding.action.measuredHeight
                    - binding.action.insetBottom
                    - binding.action.insetTop
                    )
            trackCornerRadius = AppResources.instance.getDimension(DimenRes.autoplayProgressCornerRadius, null).toInt()
            // Max equals the countdown length in ms, so max minus remaining time fills the bar as
            // the timer runs.
            max = countDownTimer.millisInFuture.toInt()
        }
        binding.action.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
