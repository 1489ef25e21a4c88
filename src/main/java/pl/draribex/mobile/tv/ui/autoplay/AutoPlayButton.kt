/*
 * Compound view: an action button over a linear progress bar that fills as a countdown runs.
 * startTimer applies the focused style, builds the timer whose ticks drive the bar, and wires
 * focus and click listeners. Losing focus or clicking stops the countdown. Finishing or stopping
 * restores the button's saved tint and animator through resetViews. ProgressLayoutListener sets
 * the bar's maximum and thickness after layout.
 */
package pl.draribex.mobile.tv.ui.autoplay

import android.animation.StateListAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.StyleableIds
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.galverex.android.i18n.I18nManager

class AutoPlayButton : ConstraintLayout {

    private var countDownTimer: TickingCountdownTimer? = null

    private var fabBackgroundTint: ColorStateList? = null
    private var fabStateListAnimator: StateListAnimator? = null
    private var defaultTrackColor: Int? = null

    /**
     * The layout is inflated before attributes are read because setAttributes reaches the button
     * through findViewById. The container is neither focusable nor clickable, so focus and clicks
     * go to the button.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, LayoutIds.autoPlayButton, this)
        readAttributes(attrs)
        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = false
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        // Captured once from the freshly inflated bar so applyFocusedStyle can put this track
        // color back.
        defaultTrackColor = linearProgress.trackColor
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val obtainStyledAttributes = context.theme.obtainStyledAttributes(attrs, StyleableIds.attrs, 0, 0)
        setAttributes(obtainStyledAttributes)
        // The TypedArray is recycled right after setAttributes, so nothing may keep a reference to
        // it.
        obtainStyledAttributes.recycle()
    }

    private fun setAttributes(attrs: TypedArray?) {
        if (attrs?.hasValue(StyleableIds.iconIndex) == true) {
            actionButton.icon = attrs.getDrawable(StyleableIds.iconIndex)
        }
    }

    /**
     * Looked up on every access rather than cached.
     */
    val actionButton: MaterialButton
        get() = findViewById(ResourceIds.actionButton)

    val linearProgress: LinearProgressIndicator
        get() = findViewById(ResourceIds.progress)

    fun startTimer(
        millisInFuture: Long = 5000,
        countDownInterval: Long = 33,
        onFinish: () -> Unit = {},
        onFocused: () -> Unit = {},
        onNotFocused: () -> Unit = {},
        onClick: () -> Unit = {},
    ): TickingCountdownTimer {
        // Any earlier timer is cancelled first so it stops driving the shared progress bar.
        cancelTimer()
        applyFocusedStyle()

        countDownTimer = TickingCountdownTimer(
            millisInFuture = millisInFuture,
            countDownInterval = countDownInterval,
            onTick = { millisUntilFinished ->
                linearProgress.progress = linearProgress.max - millisUntilFinished.toInt()
            },
            onFinish = {
                resetViews()
                onFinish.invoke()
            },
        )

        with(actionButton) {
            // Each call adds a new listener, which removes itself after the first layout pass and
            // sets the bar's max to millisInFuture.
            viewTreeObserver.addOnGlobalLayoutListener(
                ProgressLayoutListener(
                    autoPlayButton = this@AutoPlayButton,
                    countDownTimer = countDownTimer!!,
                ),
            )
            setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(onNotFocused, onFocused, view, hasFocus)
            }
            setOnClickListener { view ->
                onActionClicked(onClick, view)
            }
        }

        // The timer is returned without being started in this method.
        return countDownTimer!!
    }

    fun stopAutoPlay(
        cancelTicking: Boolean = false,
    ) {
        if (cancelTicking) {
            // Clearing the flag makes isIdle report true. Plain cancel leaves it as it is.
            countDownTimer?.isTicking = false
        }
        countDownTimer?.cancel()
        resetViews()
    }

    fun isIdle() =
        countDownTimer == null || countDownTimer!!.isTicking.not()

    fun reset() {
        resetViews()
    }

    private fun onFocusChanged(
        onNotFocused: () -> Unit,
        onFocused: () -> Unit,
        view: View,
        hasFocus: Boolean,
    ) {
        // Focus loss stops the countdown and restores the views before the caller's callback runs.
        if (!hasFocus) {
            stopAutoPlay()
            onNotFocused()
        } else {
            onFocused()
        }
    }

    private fun onActionClicked(
        onClick: () -> Unit,
        view: View,
    ) {
        // A click stops the countdown before the caller's callback runs.
        stopAutoPlay()
        onClick()
    }

    fun resetViews() {
        linearProgress.progress = 0
        linearProgress.trackColor = ContextCompat.getColor(context, ButtonResources.buttonTint)
        actionButton.backgroundTintList = fabBackgroundTint
        actionButton.stateListAnimator = fabStateListAnimator
    }

    /**
     * The current tint and animator are saved before being replaced, and resetViews restores
     * whatever the latest call saved. A second call without resetViews in between therefore saves
     * the focused tint itself.
     */
    fun applyFocusedStyle() {
        with(actionButton) {
            fabBackgroundTint = actionButton.backgroundTintList
            fabStateListAnimator = actionButton.stateListAnimator

            backgroundTintList = ContextCompat.getColorStateList(
                context,
                ButtonResources.buttonTint,
            )

            defaultTrackColor?.let { linearProgress.trackColor = it }
            // Removing the animator stops the button's state-driven elevation animations while
            // focused.
            stateListAnimator = null
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun setButtonTextRes(@StringRes resId: Int) {
        actionButton.text = I18nManager.getStringResource(resId)
    }

    fun setText(text: String) {
        actionButton.text = text
    }
}
