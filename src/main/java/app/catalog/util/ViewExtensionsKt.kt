/*
 * Small View helpers for a one-shot layout callback, finding the hosting Activity, fading out,
 * visibility and focus, and reading styled attributes with guaranteed recycling.
 */
package app.catalog.util

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

fun View.onNextLayout(action: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Runs once: action fires on the first layout change after registration, then the
            // listener removes itself.
            action()
            removeOnLayoutChangeListener(this)
        }
    })
}

fun View.findActivity(): Activity? {
    var context: Context? = this.context
    // Unwraps ContextWrapper layers until an Activity appears; a chain ending in a non-wrapper
    // context returns null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.getBaseContext()
    }
    return null
}

fun View.fadeOutAndHide(duration: Long) {
    animate().alpha(0f).setDuration(duration).setListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Alpha stays at 0 after hiding, so showing the view again also needs alpha restored.
            visibility = View.GONE
        }
    }).start()
}

fun View.isVisibleView(): Boolean = visibility == View.VISIBLE

fun View.requestFocusPosted() {
    // Posting defers the focus request to a later message on the UI thread.
    post { requestFocus() }
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

inline fun View.withStyledAttributes(attrs: AttributeSet?, styleable: IntArray, block: TypedArray.() -> Unit) {
    val ta = context.obtainStyledAttributes(attrs, styleable)
    // recycle runs even if block throws; the TypedArray must not be used after this returns.
    try { ta.block() } finally { ta.recycle() }
}
