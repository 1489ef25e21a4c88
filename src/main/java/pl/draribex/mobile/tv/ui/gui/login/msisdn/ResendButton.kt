/*
 * A compound view with a resend button and a countdown label, inflated from a layout into this
 * vertical LinearLayout. configure sets the button label and click action. startCountdown disables
 * the button, shows mm:ss on each tick of a TickingCountdownTimer, and when the timer finishes it
 * hides the label and enables the button. Because the button starts disabled, it stays unusable
 * until a countdown ends.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import app.ids.LayoutIds
import app.ids.ResourceIds
import res.StringIds
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.galverex.android.i18n.I18nManager

class ResendButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val button: MaterialButton
    private val countdownView: TextView
    private var timerText: String? = null
    private var countDownTimer: TickingCountdownTimer? = null
    private var remainingSeconds: Long? = null

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(LayoutIds.resendButton, this)
        button = view.findViewById(ResourceIds.resendButtonBtn)
        button.isEnabled = false
        countdownView = view.findViewById(ResourceIds.resendButtonCountdown)
    }

    private fun formatTime(secondsLeft: Long): String {
        // Hours are dropped. For 3725 seconds, 3725 % 3600 = 125, giving 2 minutes, and 3725 % 60
        // = 5, so the result is "02:05".
        val minutes = (secondsLeft % 3600) / 60
        val seconds = secondsLeft % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun configure(
        buttonText: String = I18nManager.getStringResource(StringIds.resIdResend),
        timerText: String = I18nManager.getStringResource(StringIds.resIdResendTimer),
        resendAction: () -> Unit
    ) {
        button.text = buttonText
        button.setOnClickListener { resendAction() }
        this.timerText = timerText
    }

    private fun setCountdownText(countdownView: TextView, text: String) {
        // Passes the time, prefixed by a space, as the argument of the resIdResendTimer string.
        countdownView.text =
            I18nManager.getStringResource(StringIds.resIdResendTimer, " $text")
    }

    fun startCountdown(seconds: Long) {
        // Cancels any earlier timer so that two countdowns never update the label at once.
        cancelTimer()
        button.isEnabled = false
        remainingSeconds = seconds
        countdownView.visibility = VISIBLE
        // The total length and the tick are in milliseconds, so 30 seconds becomes 30000 with a
        // 1000 tick.
        countDownTimer = TickingCountdownTimer(
            seconds * 1000, 1000,
            {
                // Shows the current value and then counts down by one, so the label steps through
                // the seconds from the starting count.
                setCountdownText(countdownView, formatTime(remainingSeconds!!))
                remainingSeconds = remainingSeconds!! - 1
            },
            {
                countdownView.visibility = INVISIBLE
                remainingSeconds = seconds
                button.isEnabled = true
            }
        ).apply { start() }
    }

    fun cancelTimer() {
        // Only stops the timer. The label and button are left as they are, so a cancelled
        // countdown keeps the button disabled.
        countDownTimer?.cancel()
    }

}
