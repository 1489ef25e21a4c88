/*
 * CountDownTimer that passes ticks and the finish to lambdas and tracks isTicking. isTicking turns
 * true at the first tick, not at start(), and turns false only after the onFinish lambda has run.
 */
package pl.draribex.mobile.tv.utils

import android.os.CountDownTimer

class TickingCountdownTimer(
    val millisInFuture: Long = 5000L,
    private val countDownInterval: Long = 33L,
    private val onTick: (Long) -> Unit = {},
    private val onFinish: () -> Unit = {}
) : CountDownTimer(millisInFuture, countDownInterval) {

    var isTicking: Boolean = false

    override fun onFinish() {
        onFinish.invoke()
        isTicking = false
    }

    override fun onTick(millisUntilFinished: Long) {
        isTicking = true
        onTick.invoke(millisUntilFinished)
    }
}
