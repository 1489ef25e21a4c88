/*
 * Binds the on-screen player controls found in a parent view to a listener, and shows or hides
 * each control from the config flags and the current playback state. bindListener must run first:
 * it stores the listener and looks up every view that the other methods then reach through
 * nullable fields. startPlayback attaches the player to the live button. configure and setLive
 * then set visibility per playback type and lock state. controlsLocked and liveActive carry the
 * last lock and live-button state between those paths, so each recomputation of the live button's
 * visibility uses the same inputs.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.ui.view.GalverexMediaLiveButton2
import com.ixdador.ui.view.GalverexMediaSeekBar
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.LiveProgressTimeView
import pl.galverex.android.i18n.I18nManager
import resources.R

class PlaybackControlsView(
    private val config: PlaybackControlsFragment.PlaybackControlsConfig
) : PlayerControls {

    /**
     * Set in bindListener. The bind methods that pass method references dereference it with !!, so
     * it must be non-null before they run.
     */
    private var eventListener: PlayerControls.PlayerControlsListener? = null
    /**
     * Last lock flag passed to setLive. configure and the live button's callback reuse it so the
     * live button stays hidden while the controls are locked.
     */
    private var controlsLocked = false
    /**
     * Last state reported by the live button's callback. While it is true,
     * updateLiveButtonVisibility keeps the live button hidden.
     */
    private var liveActive = false

    private var infoButton: MaterialButton? = null

    private var settingsButton: MaterialButton? = null

    private var playPauseButton: MaterialButton? = null

    private var durationText: AppCompatTextView? = null

    private var favouriteButton: MaterialButton? = null

    private var liveLabel: AppCompatTextView? = null

    private var liveButton: GalverexMediaLiveButton2? = null

    private var rewindButton: MaterialButton? = null

    private var fastForwardButton: MaterialButton? = null

    private var toggleButton: MaterialButton? = null

    private var catchUpButton: MaterialButton? = null

    private var expandButton: MaterialButton? = null

    private var liveProgressView: LiveProgressTimeView? = null

    override fun getTitleView(): AppCompatTextView? = liveLabel

    override fun getSubtitleView(): AppCompatTextView? = durationText

    /**
     * The toggle's click handler reads this activated flag as the value it reports to
     * onFullscreenChange, so setting it here decides what the next click reports.
     */
    override fun setAutoHideState(enabled: Boolean) {
        toggleButton?.isActivated = enabled
    }

    override fun setPlayingState(playing: Boolean) {
        favouriteButton?.isSelected = playing
    }

    override fun updatePlayPauseState(playing: Boolean, context: Context) {
        playPauseButton?.icon = when {
            playing -> ContextCompat.getDrawable(context, R.drawable.ic_list)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_grid)
        }
    }

    /**
     * Clears the listener and the listed view references. Calls that reach those views through
     * safe calls then skip them until bindListener runs again.
     */
    override fun destroy() {
        fastForwardButton = null
        rewindButton = null
        favouriteButton = null
        settingsButton = null
        liveButton = null
        toggleButton = null
        infoButton = null
        durationText = null
        liveLabel = null
        playPauseButton = null
        eventListener = null
    }

    // Hides the fast-forward and rewind buttons
    override fun show() {
        // listOfNotNull skips whichever of the two buttons was not found in the layout.
        listOfNotNull(
            fastForwardButton,
            rewindButton
        ).forEach {
            it.visibility = View.GONE
        }
    }

    override fun bindListener(
        parentView: View,
        controlsEventListener: PlayerControls.PlayerControlsListener
    ) {
        // Stored before any binding because bindPlayPauseButton, bindSettingsButton and
        // bindFavouriteButton take method references through eventListener!! and would throw if it
        // were null.
        eventListener = controlsEventListener

        // Each bind looks up its view by id in parentView. An id that is not found leaves the
        // field null, and later calls skip that view.
        bindFastForwardButton(parentView)
        bindRewindButton(parentView)
        bindFavouriteButton(parentView)
        bindSettingsButton(parentView)
        bindLiveButton(parentView)
        bindToggleButton(parentView)
        bindCatchUpButton(parentView)
        bindDurationText(parentView)
        bindLiveLabel(parentView)
        bindPlayPauseButton(parentView)
        bindExpandButton(parentView)
        bindInfoButton(parentView)

        bindLiveProgressView(parentView)
    }

    override fun startPlayback(
        ixdaDorPlayer: IxdaDorPlayer,
        hasTimeShift: Boolean,
        shallHideButtonWhenLiveActive: Boolean,
        onLiveButtonClick: () -> Unit
    ) {
        // Does nothing when no live button was bound.
        liveButton?.apply {
            setPlayer(ixdaDorPlayer)
            // Records the new state first, runs onLiveButtonClick only when the button turns
            // active, then either recomputes visibility or just mirrors the state in the activated
            // flag.
            setStateCallback { active ->
                liveActive = active
                if (active)
                    onLiveButtonClick()

                if (shallHideButtonWhenLiveActive) {
                    // Example: with the live config visible, time shift available and controls
                    // unlocked, active = true hides the button and a later active = false shows it
                    // again.
                    updateLiveButtonVisibility(
                        config.liveBtnConfig.visible,
                        hasTimeShift,
                        controlsLocked,
                        active
                    )
                } else {
                    isActivated = active
                }
            }

            // hide() calls startTracking on the same button, so tracking stays off from here until
            // the controls are hidden.
            stopTracking()
            text = I18nManager.getStringResource(R.string.player_title_live)
        }
    }

    override fun setMuted(muted: Boolean) {
        favouriteButton?.isVisible = config.toggleFavoriteBtnConfig.visible && muted
    }

    override fun updateVisibility(visible: Boolean) {
        toggleButton?.isVisible = config.backBtnConfig.visible && visible
    }

    override fun configure(
        videoType: PlaybackType,
        isLive: Boolean,
        progressBar: GalverexMediaSeekBar
    ) {
        // For LIVE playback, isLive gates the seek bar, the jump buttons, start-over and the
        // duration text. The EPG button depends only on its own config flag.
        if (videoType == PlaybackType.LIVE) {
            progressBar.isVisible = isLive
            rewindButton?.isVisible = config.jumpBackBtnConfig.visible && isLive
            fastForwardButton?.isVisible = config.jumpForwardBtnConfig.visible && isLive
            catchUpButton?.isVisible = config.startOverBtnConfig.visible && isLive
            // isLive is passed in the hasTimeShift position, so a non-live LIVE stream hides the
            // live button.
            updateLiveButtonVisibility(
                config.liveBtnConfig.visible,
                isLive,
                controlsLocked,
                liveActive
            )
            durationText?.isVisible = config.totalTimeConfig.visible && isLive
            infoButton?.isVisible = config.showEpgBtnConfig.visible
            // Shows the live progress view instead of the title and subtitle when isLive, and the
            // reverse otherwise.
            updateProgressVisibility(isLive)
        } else {
            progressBar.isVisible = true
            // For other types, only start-over and EPG are decided, from each config's per-type
            // list. Rewind, fast-forward, duration and the live button keep whatever visibility
            // they already had.
            catchUpButton?.isVisible = containsVideoType(videoType, config.startOverBtnConfig.visibleForTypes)
            infoButton?.isVisible = containsVideoType(videoType, config.showEpgBtnConfig.visibleForTypes)
            updateProgressVisibility(false)
        }
    }

    private fun updateProgressVisibility(isLive: Boolean) {
        liveProgressView?.isVisible = isLive
        titleView?.isVisible = !isLive
        subtitleView?.isVisible = !isLive
    }

    private fun containsVideoType(type: PlaybackType, types: List<PlaybackType>): Boolean =
        types.contains(type)


    override fun setLive(
        videoType: PlaybackType,
        isLive: Boolean,
        locked: Boolean
    ) {
        // Example: a LIVE type with start-over enabled, isLive = true and locked = true hides the
        // button. In every branch, locking hides it.
        catchUpButton?.isVisible = if (videoType == PlaybackType.LIVE) {
            config.startOverBtnConfig.visible && isLive && !locked
        } else {
            containsVideoType(videoType, config.startOverBtnConfig.visibleForTypes) && !locked
        }

        // Stored before recomputing so that later configure calls and the live button's callback
        // use the same lock state.
        controlsLocked = locked
        updateLiveButtonVisibility(
            config.liveBtnConfig.visible,
            isLive,
            locked,
            liveActive
        )

        // The expand button is gone when its config flag is off or the controls are locked.
        expandButton?.isGone = !config.showSubtitlesBtnConfig.visible || locked
    }

    override fun hide() {
        liveButton?.startTracking()
    }

    private fun bindExpandButton(view: View) {
        expandButton = view.findViewById(R.id.player2_expand_button)
        expandButton?.isVisible = config.showSubtitlesBtnConfig.visible

        expandButton?.setOnClickListener {
            onExpandClicked(it)
        }
    }

    private fun onExpandClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        eventListener?.onRewind()
    }

    private fun bindRewindButton(view: View) {
        rewindButton = view.findViewById(R.id.player2_rewind_button)
        rewindButton?.isVisible = config.jumpBackBtnConfig.visible

        rewindButton?.setOnClickListener {
            onRewindClicked(it)
        }
    }

    private fun onRewindClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        eventListener?.onClose()
    }

    /**
     * A null view is skipped. Visibility comes from widgetConfig.visible once, at bind time, and
     * any later change comes from the other methods.
     */
    private fun bindActionButton(
        view: View?,
        widgetConfig: PlaybackControlsFragment.WidgetConfig,
        action: () -> Unit
    ) {
        view?.isVisible = widgetConfig.visible

        // The click runs the given action. The clicked view itself is not used.
        view?.setOnClickListener {
            onActionClicked(action, it)
        }
    }

    private fun onActionClicked(clickAction: () -> Unit, @Suppress("UNUSED_PARAMETER") view: View) {
        clickAction()
    }

    private fun bindDurationText(view: View) {
        durationText = view.findViewById(R.id.player2_duration_info)
        durationText?.isVisible = config.totalTimeConfig.visible
    }

    private fun bindFastForwardButton(view: View) {
        fastForwardButton = view.findViewById(R.id.player2_fast_forward_button)
        fastForwardButton?.isVisible = config.jumpForwardBtnConfig.visible

        fastForwardButton?.setOnClickListener {
            onFastForwardClicked(it)
        }
    }

    private fun onFastForwardClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        eventListener?.onSettings()
    }

    private fun bindLiveButton(view: View) {
        liveButton = view.findViewById(R.id.player2_live_button)
    }

    private fun bindLiveProgressView(view: View) {
        liveProgressView = view.findViewById(R.id.playback_controls_live_progress)
    }

    private fun bindPlayPauseButton(view: View) {
        playPauseButton = view.findViewById(R.id.button_another_next)

        bindActionButton(
            playPauseButton,
            config.playPauseBtnConfig,
            eventListener!!::onPlayPause
        )
    }

    private fun bindSettingsButton(view: View) {
        settingsButton = view.findViewById(R.id.player2_settings_button)

        bindActionButton(
            settingsButton,
            config.playbackSettingsBtnConfig,
            eventListener!!::onSettings
        )
    }

    private fun bindInfoButton(view: View) {
        infoButton = view.findViewById(R.id.player2_info_button)

        // Sets the EPG label only when the button is enabled. Its visibility is decided later in
        // configure.
        if (config.showEpgBtnConfig.visible) {
            infoButton?.setText(config.showEpgBtnConfig.text)
        }
    }

    private fun bindToggleButton(view: View) {
        toggleButton = view.findViewById(R.id.player2_toggle_button)

        bindActionButton(
            toggleButton,
            config.backBtnConfig
        ) {
            // Reads the current activated flag, reports it, then inverts it. Example: false
            // reports onFullscreenChange(false) and leaves the flag true, so the next click
            // reports true.
            val matchWindowSize = toggleButton?.isActivated ?: false

            eventListener?.onFullscreenChange(matchWindowSize)

            toggleButton?.isActivated = !matchWindowSize
        }
    }

    private fun bindCatchUpButton(view: View) {
        catchUpButton = view.findViewById(R.id.player2_catch_up_button)
        // Starts hidden regardless of config. configure or setLive decides when it appears.
        catchUpButton?.isVisible = false

        catchUpButton?.setOnClickListener { onCatchUpClicked(it) }

        catchUpButton?.setText(config.startOverBtnConfig.text)
    }

    private fun onCatchUpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        eventListener?.onStartOver()
    }

    private fun bindFavouriteButton(view: View) {
        favouriteButton = view.findViewById(R.id.player2_favourite_button)

        bindActionButton(
            favouriteButton,
            config.toggleFavoriteBtnConfig,
            eventListener!!::onFavourite
        )
    }

    private fun bindLiveLabel(view: View) {
        liveLabel = view.findViewById(R.id.player2_live_info)
        liveLabel?.isVisible = config.currentTimeConfig.visible
    }

    /**
     * All four conditions must hold for the live button to show: enabled in config, time shift
     * available, not locked and not already active.
     */
    private fun updateLiveButtonVisibility(
        shallBeVisible: Boolean,
        hasTimeShift: Boolean,
        locked: Boolean,
        active: Boolean
    ) {
        liveButton?.isVisible = shallBeVisible && hasTimeShift && !locked && !active
    }
}
