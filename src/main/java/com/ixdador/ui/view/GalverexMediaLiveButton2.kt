/*
 * A Material button that shows whether playback is at the live edge and jumps there when clicked.
 * setPlayer must run first: it builds a LiveDelayMonitor whose state-change callback drives the
 * button, and until then the other calls do nothing. The state goes to a custom callback if one is
 * set, otherwise to the activated flag.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.ixdador.player.lib.IxdaDorPlayer

/**
 *  A component button that updates when the player
 *  is in live-mode.
 * */
class GalverexMediaLiveButton2
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    // Null until setPlayer is called, and each later call replaces it.
    private var liveController: LiveDelayMonitor? = null
    private var stateCallback: ((Boolean) -> Unit)? = null

    init {
        setOnClickListener { liveController?.goLive() }
    }

    fun setStateCallback(callback: (Boolean) -> Unit) {
        stateCallback = callback
    }

    fun startTracking() {
        liveController?.start()
    }

    fun stopTracking() {
        liveController?.stop()
    }

    fun setLiveHeadTolerance(tolerance: Long) {
        // Sets the threshold only on the current monitor, so a later setPlayer starts over with
        // the new monitor's own value.
        liveController?.delayThresholdMs = tolerance
    }

    // Falls back to the activated state when no callback is set
    private fun dispatchState(active: Boolean) {
        val callback = stateCallback
        if (callback != null) {
            callback(active)
            return
        }
        this.isActivated = active
    }

    private fun updateLiveButtonState() {
        liveController?.let {
            // States other than DELAYED and CURRENT leave the button as it is.
            when (it.state) {
                LiveDelayMonitor.DelayState.DELAYED -> dispatchState(false)
                LiveDelayMonitor.DelayState.CURRENT -> dispatchState(true)
                else -> {}
            }
        }
    }

    fun setPlayer(player: IxdaDorPlayer) {
        liveController = LiveDelayMonitor(
            player = player,
            onLivePlaybackStateChangedCallback = ::updateLiveButtonState
        )
    }
}
