/*
 * Overlay for a parental rating pictogram made of the rating number, a localized title and a list
 * of advisors. setRating configures the texts and their visibility. show() makes the view visible,
 * fades it in over 500 ms and starts a 6 s countdown that calls hide(). hide() fades the view out,
 * sets it GONE at the end and cancels the countdown. The countdown is also cancelled when the view
 * leaves the window.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.i18n.StringIds
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.menu.Advisor
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.galverex.android.i18n.I18nManager

public class PlayerParentalPictogram : ConstraintLayout {

    private val ratingText: AppCompatTextView
    private val titleText: AppCompatTextView
    private val advisorText: AppCompatTextView
    /**
     * Replaced on every show(); only its onFinish callback is used.
     */
    private var hideTimer: TickingCountdownTimer? = null
    /**
     * Kept so a new fade can stop the one still running.
     */
    private var alphaAnimator: ObjectAnimator? = null

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(context).inflate(LayoutIds.playerParentalPictogram, this)

        ratingText = view.findViewById(ResourceIds.pictogramRating)
        titleText = view.findViewById(ResourceIds.pictogramTitle)
        advisorText = view.findViewById(ResourceIds.pictogramAdvisor)
    }

    private fun formatAdvisors(advisors: List<Advisor>): String {
        return advisors.joinToString(", ") { it.name }
    }

    private fun cancelTimer() {
        hideTimer?.cancel()
    }

    private fun animateAlpha(animateFadeIn: Boolean) {
        // Listeners are removed before cancel() because cancelling still delivers onAnimationEnd.
        // Without this, an interrupted fade-out would set GONE right after a new fade-in starts.
        alphaAnimator?.removeAllListeners()
        alphaAnimator?.cancel()
        // Only the end value is given, so the fade starts from the current alpha.
        val animator = ObjectAnimator.ofFloat(this, "alpha", if (animateFadeIn) 1f else 0f)
        alphaAnimator = animator
        animator.duration = 500
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!animateFadeIn) {
                    // Visibility changes only after the fade-out completes, so the fade stays
                    // visible.
                    visibility = GONE
                }
                super.onAnimationEnd(animation)
            }
        })
        animator.start()
    }

    // Hides the pictogram automatically once the delay has passed
    private fun startHideTimer() {
        cancelTimer()

        // With 6000 ms total and 1000 ms ticks, hide() runs after six seconds unless show() or
        // hide() cancels the timer first.
        hideTimer = TickingCountdownTimer(HIDE_DELAY_MILLIS, HIDE_DELAY_MILLIS_INTERVAL, onFinish = {
            hide()
        })
        hideTimer?.start()
    }

    /**
     * Rating 12 shows all three texts. Rating 0 shows the title and advisors without a number. A
     * negative rating hides all three.
     */
    private fun setupPictogramTextsVisibilityDependingOnRating(rating: Int) {
        ratingText.visibility =
            if (rating > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        titleText.visibility =
            if (rating >= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

        advisorText.visibility =
            if (rating >= 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    public fun hide() {
        animateAlpha(false)
        cancelTimer()
    }

    public fun setRating(rating: Int, advisors: List<Advisor>) {
        setupPictogramTextsVisibilityDependingOnRating(rating)
        // An empty localized title hides the title even when the rating would allow it.
        var titleStrValue = I18nManager.getString(StringIds.parentalPictogramTitle)
        if (titleStrValue.isEmpty()) {
            titleText.visibility = GONE
        } else {
            titleText.text = titleStrValue
        }

        // This relies on the visibility just set. For example, rating 12 produces "+12", while
        // rating 0 leaves the old text hidden.
        if (ratingText.visibility == VISIBLE) {
            ratingText.text = ("+$rating")
        }

        val advisorsStr = formatAdvisors(advisors)
        // An empty advisor list joins to "" and hides the advisor text. Each setRating first
        // recomputes visibility, so a GONE set here does not carry over to the next call.
        if (advisorsStr.isNotEmpty()) {
            advisorText.text = advisorsStr
        } else {
            advisorText.visibility = GONE
        }
    }


    public fun show() {
        // The view is made visible before the fade-in starts. startHideTimer cancels any earlier
        // countdown, so a repeated show() restarts the full 6 s.
        visibility = VISIBLE

        animateAlpha(true)

        startHideTimer()
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a pending countdown from calling hide() on a detached view.
        cancelTimer()
        super.onDetachedFromWindow()
    }

    public companion object {
        private const val HIDE_DELAY_MILLIS: Long = 6_000
        private const val HIDE_DELAY_MILLIS_INTERVAL: Long = 1_000
    }
}
