/*
 * Shows and hides four playback buttons according to the current OverlayState. bind looks up the
 * buttons under a parent view and wires their clicks to the ControlsActions it receives. It must
 * run before show or destroy, because every button getter dereferences its nullable field with !!.
 * Each show call first hides the buttons that do not belong to the new state, then reveals the one
 * that does, and takes focus only while the controls level is HIDDEN. In CREDITS with autoPlay on,
 * a countdown on the auto-play button ends in resetAutoPlay, which calls onSeek; with autoPlay
 * off, the dismiss callback fires instead.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import com.google.android.material.button.MaterialButton
import pl.draribex.mobile.tv.ui.autoplay.AutoPlayButton
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel.OverlayState
import pl.galverex.android.i18n.I18nManager
import app.ids.ResourceIds
import app.ids.ResourceIds2
import app.catalog.util.fadeOutAndHide

class NextEpisodeButtons : PlaybackControlsView2 {

    /**
     * Set by bind from the parent view and set back to null by destroy.
     */
    private var proceedButtonOrNull: MaterialButton? = null
    private var cancelButtonOrNull: MaterialButton? = null
    private var dismissButtonOrNull: MaterialButton? = null
    private var autoPlayButtonOrNull: AutoPlayButton? = null

    /**
     * Each getter uses !!, so reading it before bind or after destroy throws NullPointerException.
     */
    private val autoPlayButton: AutoPlayButton
        get() = autoPlayButtonOrNull!!

    private val proceedButton: MaterialButton
        get() = proceedButtonOrNull!!

    private val cancelButton: MaterialButton
        get() = cancelButtonOrNull!!

    private val dismissButton: MaterialButton
        get() = dismissButtonOrNull!!

    /**
     * Assigned only at the end of bind, so click handlers and resetAutoPlay see null and call
     * nothing until bind has finished.
     */
    private var actions: PlaybackControlsView2.ControlsActions? = null
    /**
     * Invoked only from the CREDITS branch, when auto-play is off.
     */
    private var dismissListener: PlaybackControlsView2.DismissCallback? = null

    override fun show(
        progressEvent: PlaybackViewModel.OverlayState,
        ejectionLevel: ControlsLevel,
        autoPlay: Boolean,
        durationSeconds: Int?
    ) {
        when (progressEvent) {
            OverlayState.NONE -> {
                // Stops any auto-play countdown, passing cancelTicking = true, before all four
                // buttons are hidden.
                autoPlayButton.stopAutoPlay(cancelTicking = true)
                updateButtonVisibility(progressEvent, ejectionLevel)
            }
            OverlayState.RECAP -> {
                updateButtonVisibility(progressEvent, ejectionLevel)
                with(cancelButton) {
                    // A button is revealed only when it is not already VISIBLE, so repeated show
                    // calls for the same state neither reset alpha nor request focus again.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        // Alpha is set back to 1 so the button shows fully, whatever alpha an
                        // earlier hide left on it.
                        alpha = 1f
                        // Focus moves to the button only when ejectionLevel is HIDDEN.
                        if (ejectionLevel == ControlsLevel.HIDDEN) {
                            requestFocus()
                        }
                    }
                }
            }
            OverlayState.INTRO -> {
                updateButtonVisibility(progressEvent, ejectionLevel)
                with(proceedButton) {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        alpha = 1f
                        if (ejectionLevel == ControlsLevel.HIDDEN) {
                            requestFocus()
                        }
                    }
                }
            }
            OverlayState.CREDITS -> {
                updateButtonVisibility(progressEvent, ejectionLevel)
                // While the auto-play button is visible or not idle, later CREDITS updates skip
                // this block, so the countdown is started once.
                if (autoPlayButton.visibility != View.VISIBLE && autoPlayButton.isIdle()) {
                    if (autoPlay) {
                        dismissButton.visibility = View.VISIBLE
                        with(autoPlayButton) {
                            visibility = View.VISIBLE
                            // Falls back to 5 seconds when no duration is given: durationSeconds 8
                            // gives 8000 ms, null gives 5000 ms.
                            val delay = (durationSeconds ?: 5) * 1000
                            // Both a click on the button and the end of the timer go through
                            // resetAutoPlay, which calls onSeek and hides auto-play and dismiss.
                            this@NextEpisodeButtons.autoPlayButton.startTimer(
                                millisInFuture = delay.toLong(),
                                onClick = { resetAutoPlay() },
                                onFinish = { resetAutoPlay() }
                            ).start()
                            if (ejectionLevel == ControlsLevel.HIDDEN) {
                                requestFocus()
                            }
                        }
                    } else {
                        // With auto-play off, neither dismiss nor auto-play is shown, and the
                        // owner is asked to dismiss instead.
                        dismissListener?.onDismiss()
                    }
                }
            }
            OverlayState.END -> {
                // Only the dismiss button is hidden here; the auto-play button is left as it is.
                dismissButton.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Acts only on buttons that are currently VISIBLE and not used by the state: with controls
     * HIDDEN they go through fadeOutAndHide(300L), otherwise they become GONE at once. CREDITS
     * leaves dismiss and auto-play to show, and END or any other state hides nothing.
     */
    private fun updateButtonVisibility(
        progressEvent: PlaybackViewModel.OverlayState,
        ejectionLevel: ControlsLevel
    ) {
        val buttonsToHide: List<View> = when (progressEvent) {
            OverlayState.NONE -> listOf(proceedButton, cancelButton, dismissButton, autoPlayButton)
            OverlayState.RECAP -> listOf(proceedButton, dismissButton, autoPlayButton)
            OverlayState.INTRO -> listOf(cancelButton, dismissButton, autoPlayButton)
            OverlayState.CREDITS -> listOf(proceedButton, cancelButton)
            else -> emptyList()
        }
        for (button in buttonsToHide) {
            if (button.visibility == View.VISIBLE && ejectionLevel == ControlsLevel.HIDDEN) {
                button.fadeOutAndHide(300L)
            } else if (button.visibility == View.VISIBLE) {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Shared end of the countdown: calls onSeek once actions is set, resets the auto-play button,
     * and hides it together with dismiss.
     */
    private fun resetAutoPlay() {
        actions?.onSeek()
        autoPlayButton.reset()
        autoPlayButton.visibility = View.GONE
        dismissButton.visibility = View.GONE
    }

    /**
     * Must run before show, since it fills every view field; button labels come from I18nManager
     * string resources.
     */
    override fun bind(
        parentView: View,
        proceedToNextEpisodeAction: PlaybackControlsView2.ControlsActions,
        dismissCallback: PlaybackControlsView2.DismissCallback?
    ) {
        dismissListener = dismissCallback
        proceedButtonOrNull = parentView.findViewById(ResourceIds.proceedButton)
        with(proceedButton) {
            setOnClickListener {
                actions?.onPlay()
            }
            text = I18nManager.getStringResource(ResourceIds2.proceedText)
        }
        cancelButtonOrNull = parentView.findViewById(ResourceIds.cancelButton)
        with(cancelButton) {
            setOnClickListener {
                actions?.onPause()
            }
            text = I18nManager.getStringResource(ResourceIds2.cancelText)
        }
        dismissButtonOrNull = parentView.findViewById(ResourceIds.dismissButton)
        with(dismissButton) {
            setOnClickListener {
                // Calls onStop rather than onSeek, then stops the countdown and hides both buttons
                // directly, without going through resetAutoPlay.
                actions?.onStop()
                autoPlayButton.stopAutoPlay()
                autoPlayButton.visibility = View.GONE
                dismissButton.visibility = View.GONE
            }
            text = I18nManager.getStringResource(ResourceIds2.dismissText)
        }
        autoPlayButtonOrNull = parentView.findViewById(ResourceIds.autoPlayButton)
        with(autoPlayButton) {
            // Runs as soon as the view is bound, so auto-play and dismiss start hidden; it
            // calls no action (onSeek would play the next episode), as they are set just below.
            resetAutoPlay()
            setText(I18nManager.getStringResource(ResourceIds2.autoPlayText))
        }
        actions = proceedToNextEpisodeAction
    }

    /**
     * Stops the countdown first, because the getter needs the field still set, then drops the
     * views and callbacks this object holds.
     */
    override fun destroy() {
        this.autoPlayButton.stopAutoPlay()
        proceedButtonOrNull = null
        cancelButtonOrNull = null
        autoPlayButtonOrNull = null
        dismissButtonOrNull = null
        actions = null
        dismissListener = null
    }

}
