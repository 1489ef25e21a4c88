/*
 * Builds a playback screen from one layout: it looks up the styled player view's controls, the
 * settings panel and the episode controller, wires the skip, settings and volume clicks, and
 * offers setters that show, hide or color each part. Clicks that act on playback go through the
 * IxdaDorPlayer stored by setPlayer, so before that call they do nothing. The skip buttons seek by
 * a distance taken from the seek bar and flash a label. The volume button flips the player's
 * volume flag, and a metadata listener swaps its icon.
 */
package com.ixdador.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.ui.widget.RippleImageButton
import app.view.setImageFromResource
import mileren.TrackFormat
import resources.R
import subtitles.SubtitleStyler

class PlaybackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Used only by the skip handlers, which pass it the stored player and the step from
     * seekDistance.
     */
    private val seekController = PlayerSeeker()
    private val playerView: GalverexStyledPlayerView

    private val liveButton: GalverexMediaLiveButton
    private val seekBar: GalverexMediaSeekBar
    private val volumeButton: RippleImageButton
    val fullScreenButton: RippleImageButton
    val settingsView: PlayerSettingsView
    val episodeControllerView: EpisodeControllerView

    private var thumbnailView: AppCompatImageView?

    private var skipForwardText: TextView
    private var skipRewindText: TextView
    private var titleText: TextView?

    private val closeButton: RippleImageButton
    private val skipRewindButton: RippleImageButton
    private val skipForwardButton: RippleImageButton
    private val playPauseButton: RippleImageButton
    private val settingsButton: RippleImageButton

    /**
     * These texts are held as nullable, and every setter that touches them uses a safe call, so a
     * view absent from the layout is skipped.
     */
    private var currentProgressText: TextView?
    private var totalDurationText: TextView?
    private var durationText: TextView?
    private var positionText: TextView?

    internal var muteBtnClickListener: OnClickListener? = null
        get() = field ?: OnClickListener(::onPlayPauseToggle)
        set(value) {
            // Setting null does not leave the button without a listener: it installs a handler
            // that flips the player's volume flag.
            field = value
            volumeButton.setOnClickListener(value ?: OnClickListener(::onPlayPauseButtonClick))
        }

    /**
     * With no callback set, the default hides the player controller and shows the settings panel.
     * It does nothing if the panel is already visible.
     */
    var onSettingsButtonClickCallback: (() -> Unit)? = null
        get() = field ?: {
            if (settingsView.visibility != View.VISIBLE) {
                hidePlayerController()
                settingsView.visibility = View.VISIBLE
            }
        }

    /**
     * Drives the live button's activated state; while this is null, the button is left untouched.
     */
    private var livePlaybackState: LivePlaybackState? = null

    private var player: IxdaDorPlayer? = null

    /**
     * Every child lookup below must come after this inflate, because the views exist only once the
     * layout is attached.
     */
    init {
        View.inflate(context, R.layout.playback_view, this)

        playerView = findViewById(R.id.player_view)

        seekBar = playerView.findViewById(R.id.playerSeekBar)

        positionText = playerView.findViewById(R.id.position_text)
        currentProgressText = playerView.findViewById(R.id.current_progress)
        durationText = playerView.findViewById(R.id.duration)
        totalDurationText = playerView.findViewById(R.id.total_duration)
        titleText = playerView.findViewById(R.id.title)

        thumbnailView = playerView.findViewById(R.id.thumbnail)

        liveButton = playerView.findViewById(R.id.liveBtn)
        volumeButton = playerView.findViewById(R.id.volumeBtn)
        fullScreenButton = playerView.findViewById(R.id.fullScreenBtn)
        settingsButton = playerView.findViewById(R.id.settingsBtn)
        closeButton = playerView.findViewById(R.id.closeBtn)

        skipRewindButton = playerView.findViewById(R.id.skipRewind)
        skipForwardButton = playerView.findViewById(R.id.skipForward)
        playPauseButton = playerView.findViewById(R.id.exo_play_pause)

        settingsView = findViewById(R.id.playback_settings_view)
        episodeControllerView = findViewById(R.id.episode_control_view)

        skipForwardText = findViewById(R.id.skipForwardText)
        skipRewindText = findViewById(R.id.skipRewindText)

        playerView.findViewById<ImageButton>(R.id.skipForward).setOnClickListener(::onSkipForwardClick)
        playerView.findViewById<ImageButton>(R.id.skipRewind).setOnClickListener(::onSkipRewindClick)
        playerView.findViewById<ImageButton>(R.id.settingsBtn).setOnClickListener(::onSettingsClick)
        // This reads the property getter, which returns a default volume toggle when nothing is
        // stored, so the button works from the start.
        volumeButton.setOnClickListener(muteBtnClickListener)

        // Replaces the episode controller's default hide-on-close, so that closing also re-enables
        // the player controls and cancels its active jobs.
        episodeControllerView.onCloseButtonClickCallback = { resetPlaybackUi() }
    }

    /**
     * With no player set, the click is ignored and the label does not flash.
     */
    private fun onSkipForwardClick(view: View?) {
        player?.let { rfPlayer ->
            seekController.fastForward(rfPlayer, seekDistance(true))
            alphaFlickerAnimation(skipForwardText, FLASH_DURATION)
        }
    }

    private fun onSkipRewindClick(view: View?) {
        player?.let { rfPlayer ->
            seekController.rewind(rfPlayer, seekDistance(false))
            alphaFlickerAnimation(skipRewindText, FLASH_DURATION)
        }
    }

    private fun onSettingsClick(view: View?) {
        onSettingsButtonClickCallback?.invoke()
    }

    /**
     * Flips the player's volume flag. The muteBtnClickListener setter installs this handler when
     * it is given null.
     */
    private fun onPlayPauseButtonClick(v: View?) {
        player?.let { rfPlayer ->
            rfPlayer.isVolumeOn = !rfPlayer.isVolumeOn
        }
    }

    /**
     * Performs the same volume flip, and is the handler the muteBtnClickListener getter wraps when
     * no listener is stored.
     */
    private fun onPlayPauseToggle(v: View?) {
        player?.let { rfPlayer ->
            val isVolumeOn = rfPlayer.isVolumeOn
            rfPlayer.isVolumeOn = !isVolumeOn
        }
    }

    // Fades the view in and out once, then leaves it invisible
    private fun alphaFlickerAnimation(view: View, duration: Long) {
        view.visibility = VISIBLE
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        // One repeat in REVERSE mode plays alpha 0 to 1 and then back to 0, so a duration of 500
        // ms gives about one second of flash.
        alphaAnimation.repeatCount = 1
        alphaAnimation.repeatMode = Animation.REVERSE
        alphaAnimation.duration = duration
        // The hide is posted to the view's message queue rather than tied to the animation's end
        // listener.
        view.post { hideAfterFlash(view) }
        view.startAnimation(alphaAnimation)
    }

    private fun hideAfterFlash(view: View) {
        view.visibility = INVISIBLE
    }

    // Caps the seek step at 10000; distances outside 1..9999 below the cap give 0
    private fun seekDistance(isForward: Boolean): Int {
        val distance = when {
            isForward -> seekBar.distanceFromMaxPosition
            else -> seekBar.distanceFromMinPosition
        }
        // For example, 25000 becomes 10000, 4000 stays 4000, and 0 or any negative value becomes
        // 0.
        return when {
            distance > 10000 -> 10000
            distance in 1..9999 -> distance
            else -> 0
        }
    }

    private fun setLivePlaybackState(value: LivePlaybackState) {
       livePlaybackState =  value
        updateLiveIndicator()
    }

    private fun observeVolume() {
        // Because of the safe call, nothing is registered when no player is stored, which is why
        // setPlayer assigns the field first.
        player?.addMetadataListener(::updateVolumeIcon)
    }

    /**
     * Any volume above zero shows the on icon; zero or below shows the off icon.
     */
    private fun updateVolumeIcon(currentVolume: Float) {
        volumeButton.setImageFromResource(
            if (currentVolume > 0) R.drawable.ic_volume_on else R.drawable.ic_volume_off
        )
    }

    private fun updateLiveIndicator() {
        livePlaybackState?.let {
            when (it) {
                LivePlaybackState.CURRENT -> liveButton.isActivated = true
                LivePlaybackState.DELAYED -> liveButton.isActivated = false
            }
        }
    }

    /**
     * Re-enables the player controls, cancels and clears whichever skip-intro or next-episode job
     * is still active, then hides the episode controller.
     */
    fun resetPlaybackUi() {
        playerView?.useController = true
        if (episodeControllerView.isSkipIntroActive()) {
            episodeControllerView.cancelSkipIntroJob()
        }
        if (episodeControllerView.isNextEpisodeActive()) {
            episodeControllerView.cancelNextEpisodeJob()
        }
        episodeControllerView.visibility = View.GONE
    }

    fun hidePlayerController() {
        playerView.hideController()
    }

    fun setBufferingVisible(value: Boolean) {
        // 1 shows the buffering indicator while playing, 0 never shows it
        playerView?.setShowBuffering(if (value) 1 else 0)
    }

    /**
     * Adapts the parameterless ClickListener to a view listener; the clicked view is not passed
     * on.
     */
    fun setCloseButtonOnClickListener(listener: ClickListener) {
        closeButton.setOnClickListener { listener.onClick() }
    }

    fun setCloseButtonVisible(value: Boolean) {
        closeButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Forwards each controller visibility change, as a View visibility int, to the given listener.
     */
    fun setControllerVisibilityListener(listener: VisibilityListener) {
        playerView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener { visibility -> listener.onVisibilityChanged(visibility) })
    }

    fun setCurrentProgressVisible(value: Boolean?) {
        // The argument must be non-null, because null throws a NullPointerException at the !!
        // operator.
        currentProgressText?.visibility = if (value!!) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the total-duration and duration texts together. The second line makes the
     * same choice with the condition inverted.
     */
    fun setDurationVisible(value: Boolean?) {
        totalDurationText?.visibility = if (value!!) View.VISIBLE else View.GONE
        durationText?.visibility = if (!value!!) View.GONE else View.VISIBLE
    }

    fun setFractionalSubtitlesSize(f: Float) {
        // Like the other subtitle setters, this does nothing when the player view has no subtitle
        // view.
        playerView.subtitleView?.apply {
            SubtitleStyler.setFractionalSize(f, this)
        }
    }

    fun setFullScreenButtonVisible(value: Boolean) {
        fullScreenButton?.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setIconsColor(color: Int) {
        // Tints the seven controller buttons, then the close icons of the settings panel and the
        // episode controller.
        listOf(playPauseButton, skipRewindButton, skipForwardButton, volumeButton, closeButton, settingsButton, fullScreenButton).forEach {
            it.setTintColor(color)
        }
        settingsView.setCloseIconColor(color)
        episodeControllerView.setCloseIconColor(color)
    }

    fun setLiveButtonVisible(value: Boolean) {
        liveButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The cast requires the loader to exist and be a ProgressBar; otherwise it throws.
     */
    fun setLoaderColor(color: Int) {
        (findViewById<View?>(R.id.loader) as ProgressBar).indeterminateTintList =
            ColorStateList.valueOf(color)
    }

    /**
     * The order of steps matters. The player view gets the ExoPlayer instance, the wrapper is
     * stored for the click handlers, and the settings panel receives it. Only then does
     * observeVolume run, since it reads the stored field.
     */
    fun setPlayer(player: IxdaDorPlayer) {
        playerView.player = player.getExoPlayer()
        this.player = player
        settingsView.setPlayer(player)
        observeVolume()
    }

    fun setPlayerBackgroundColor(color: Int) {
        playerView.setBackgroundColor(color)
    }

    fun setPlayerResizeMode(mode: Int) {
        playerView.resizeMode = mode
    }

    fun setSettingsButtonVisible(value: Boolean) {
        settingsButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setSkipForwardButtonVisible(value: Boolean) {
        skipForwardButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setSkipRewindButtonVisible(value: Boolean) {
        skipRewindButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setSubtitleVisible(value: Boolean) {
        when {
            value -> playerView.subtitleView?.visibility = View.VISIBLE
            else -> playerView.subtitleView?.visibility = View.GONE
        }
    }

    fun setSubtitlesSizeAsMultipleDefaultSize(f: Float) {
        playerView.subtitleView?.apply {
            SubtitleStyler.setSizeAsMultipleDefault(f, this)
        }
    }

    fun setSubtitlesStyle(style: SubtitleStyle) {
        playerView.subtitleView?.apply {
            SubtitleStyler.applyStyle(style, this)
        }
    }

    fun setTextsColor(color: Int) {
        // Null entries from missing views are skipped, and the live button is colored along with
        // the texts.
        listOf(skipForwardText, skipRewindText, liveButton, positionText, currentProgressText, totalDurationText, durationText, titleText).forEach {
            it?.setTextColor(color)
        }
    }

    fun setTimeBarVisible(value: Boolean) {
        seekBar.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setTrackFormatItemMapper(trackMapper: (List<TrackFormat>) -> List<Pair<String, TrackFormat>>) {
        settingsView.setTrackFormatItemMapper(trackMapper)
    }

    fun setTrackItemClickListener(trackClick: (TrackFormat) -> Unit) {
        settingsView.setOnTrackItemClickCallback(trackClick)
    }

    /**
     * Each of these getters reads the episode controller's field on every access.
     */
    val skipIntroButton: MaterialButton
        get() = episodeControllerView.skipIntroButton

    val nextEpisodeButton: MaterialButton
        get() = episodeControllerView.nextEpisodeButton

    val watchTillEndButton: MaterialButton
        get() = episodeControllerView.watchTillEndButton

    private enum class LivePlaybackState {
        CURRENT,
        DELAYED
    }

    /**
     * Parameterless callback, used by setCloseButtonOnClickListener.
     */
    interface ClickListener {
        fun onClick()
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int)
    }

    companion object {
        /**
         * Length in milliseconds of each half of the skip label's fade in and out.
         */
        private const val FLASH_DURATION = 500L
    }
}
