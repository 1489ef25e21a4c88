/*
 * View helpers: a width animation that writes each animated value into layoutParams.width and
 * requests a layout, a one-shot layout listener, and visibility shortcuts where hidden means GONE.
 */
package pl.draribex.mobile.tv.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

fun View.animateWidth(
    from: Int, to: Int, duration: Long = 200L,
    animationStartListener: () -> Unit = {},
    animationEndListener: () -> Unit = {}
) =
    ValueAnimator.ofInt(from, to).setDuration(duration).apply {
        addUpdateListener { updateWidth(it) }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) = animationEndListener()

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = animationStartListener()

        })
        interpolator = AccelerateDecelerateInterpolator()
        start()
    }

/**
 * layoutParams must already exist. The Int cast holds because ofInt produces Int values.
 */
private fun View.updateWidth(animation: ValueAnimator) {
    val value = animation.animatedValue
    val layoutParams = this.layoutParams
    layoutParams.width = value as Int
    requestLayout()
}

fun View.onNextLayout(action: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself after its first call, so the action runs only once, on
            // the next layout-change callback.
            action()
            this@onNextLayout.removeOnLayoutChangeListener(this)
        }
    })
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
