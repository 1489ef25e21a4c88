/*
 * Sizes the progress bar to the action button once layout is known, then unregisters itself, so it
 * runs for one layout pass per startTimer call.
 */
package pl.draribex.mobile.tv.ui.autoplay

import android.view.ViewTreeObserver
import app.ids.DimenRes
import app.resources.AppResources
import pl.draribex.mobile.tv.utils.TickingCountdownTimer

class ProgressLayoutListener(
    private val autoPlayButton: AutoPlayButton,
    private val countDownTimer: TickingCountdownTimer,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        autoPlayButton.linearProgress.apply {
            // Thickness is the measured height minus the top and bottom insets, e.g. 56 − 6 − 6 =
            // 44 px, so the track covers the visible button body.
            trackThickness =
                autoPlayButton.actionButton.measuredHeight - autoPlayButton.actionButton.insetBottom - autoPlayButton.actionButton.insetTop
            trackCornerRadius =
                AppResources.instance.getDimension(DimenRes.progressCornerRadius, null).toInt()
            // Matching max to the timer duration lets onTick's elapsed milliseconds fill the bar
            // exactly.
            max = countDownTimer.millisInFuture.toInt()
        }
        autoPlayButton.actionButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
