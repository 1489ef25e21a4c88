/*
 * Blocks clicks on a StyledPlayerView that come too soon after the last one, when
 * preventBlinkEffect is set. Example: with clickMinDiffTime 500, clicks at 1000 and 1300 let only
 * the first through.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView

class GalverexStyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr) {

    internal var clickMinDiffTime: Long = 0
    private var lastClickTime: Long = 0
    internal var preventBlinkEffect: Boolean = false

    private fun isClickAllowed(): Boolean {
        if (!preventBlinkEffect) return true
        val currentTime = System.currentTimeMillis()
        val shouldClick = currentTime - lastClickTime >= clickMinDiffTime
        if (!shouldClick) return false
        // The time is stored only for accepted clicks, so rejected clicks do not extend the wait.
        lastClickTime = currentTime
        return shouldClick
    }

    override fun performClick(): Boolean {
        if (isClickAllowed()) return super.performClick()
        return false
    }
}
