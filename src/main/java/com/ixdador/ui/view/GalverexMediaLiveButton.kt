/*
 * Shows a tappable live indicator driven by a LiveDelayMonitor: setPlayer builds the monitor with
 * updateLiveButtonState as its state callback, which sets the view activated for CURRENT, clears
 * it for DELAYED and leaves it unchanged for any other state. Clicks ask the monitor to go live,
 * and before setPlayer both clicks and tolerance changes do nothing.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixdador.player.lib.IxdaDorPlayer

/**
 * Live button that follows the live head.
 * - Tap the button to go Live.
 * - Activated == "at live head".
 */
class GalverexMediaLiveButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var liveHeadMonitor: LiveDelayMonitor? = null

    init {
        setOnClickListener {
            liveHeadMonitor?.goLive()
        }
    }

    fun setPlayer(player: IxdaDorPlayer) {
        liveHeadMonitor = LiveDelayMonitor(player, onLivePlaybackStateChangedCallback = ::updateLiveButtonState)
    }

    fun setLiveHeadTolerance(toleranceMs: Long) {
        // The value is not carried over when setPlayer builds a new monitor, so call this after
        // setPlayer.
        liveHeadMonitor?.delayThresholdMs = toleranceMs
    }

    private fun updateLiveButtonState() {
        val state = liveHeadMonitor?.state
        state?.let {
            when (it) {
                LiveDelayMonitor.DelayState.CURRENT -> {
                    isActivated = true
                }

                LiveDelayMonitor.DelayState.DELAYED -> {
                    isActivated = false
                }

                else -> {
                }
            }
        }
    }
}
