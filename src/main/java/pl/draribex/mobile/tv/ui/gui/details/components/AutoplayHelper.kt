package pl.draribex.mobile.tv.ui.gui.details.components

import android.animation.StateListAnimator
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.databinding.ButtonProgressBindingBase
import app.ids.ButtonResources
import pl.draribex.mobile.tv.utils.TickingCountdownTimer

// Button appearance saved before autoplay starts, restored when it stops.
private var originalStateAnimator: StateListAnimator? = null
/**
 * These are file-level, so a second handleAutoplay call overwrites the saved state of the first
 * button and every reset restores whatever was saved last.
 */
private var originalTint: ColorStateList? = null

/**
 * Starts the autoplay countdown timer with visual progress indication.
 * Can be customized with custom duration and callback.
 *
 * @receiver The binding containing the button and progress indicator views
 * @param millisInFuture Duration of the autoplay in milliseconds (default: 5 seconds)
 * @param countDownInterval Interval for updating the progress (default: ~30 FPS)
 * @param onFinish Callback to be called when the autoplay timer finishes
 * @return The TickingCountdownTimer instance that can be used to cancel the timer
 */
fun ButtonProgressBindingBase.handleAutoplay(
    millisInFuture: Long = 5000L,
    countDownInterval: Long = 33L,
    onFinish: () -> Unit = {},
): TickingCountdownTimer {
    // Saving must come before the timer exists, so that resetButton in onFinish and on focus loss
    // restores the pre-autoplay tint and animator.
    saveButtonState(this)
    // Progress rises as time runs out: with max 5000 and 1200 ms left, progress is 3800.
    val countDownTimer = TickingCountdownTimer(
        millisInFuture,
        countDownInterval,
        onTick = { millisUntilFinished ->
            progressBar.progress =
                progressBar.max - millisUntilFinished.toInt()
        },
        onFinish = {
            resetButton(this)
            onFinish()
        },
    )
    // The indicator's thickness and max depend on the button's measured size, so they are set on
    // the first layout pass and not here.
    val layoutListener = AutoplayLayoutListener(this, countDownTimer)
    action.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    // This replaces any focus listener already on the button; the timer is not started here and
    // must be started by the caller.
    action.setOnFocusChangeListener { _, isFocussed ->
        onFocusChange(countDownTimer, this, isFocussed)
    }
    return countDownTimer
}

private fun onFocusChange(
    countDownTimer: TickingCountdownTimer,
    binding: ButtonProgressBindingBase,
    isFocussed: Boolean
) {
    // Gaining focus does nothing; only losing it stops autoplay, and the listener then removes
    // itself, so a later refocus does not restart it.
    if (!isFocussed) {
        countDownTimer.cancel()
        resetButton(binding)
        binding.action.setOnFocusChangeListener(null)
    }
}


/**
 * This runs both on finish and on focus loss; if saveButtonState never ran, it restores nulls.
 */
private fun resetButton(binding: ButtonProgressBindingBase) {
    binding.progressBar.progress = 0
    binding.action.backgroundTintList = originalTint
    binding.action.stateListAnimator = originalStateAnimator
}


private fun saveButtonState(binding: ButtonProgressBindingBase) {
    originalTint = binding.action.backgroundTintList
    originalStateAnimator = binding.action.stateListAnimator
    binding.action.backgroundTintList =
        ContextCompat.getColorStateList(binding.action.context, ButtonResources.autoplayButtonTint)
    // Clearing the animator keeps focus elevation animations from running over the progress fill.
    binding.action.stateListAnimator = null
}
