package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import androidx.core.view.isVisible
import app.ids.ResourceIds
import catalog.view.EmptyPresenterView
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.ChannelZappingController
import resources.R

/**
 * Controls for on-demand playback (films, episodes, catch-up): the seek bar with its trick play and
 * the play/pause button; there is no live button and no channel list. PlaybackActivity adds it.
 */
class VodPlayerControlsFragment : PlaybackControlsFragment() {

    private val otherViews by lazy {
        OtherViewsControllerConfig(EmptyPresenterView(), ChannelZappingController(), NextEpisodeButtons())
    }
    private val seekController by lazy { PlayerSeekController(getSeekStepMs().toInt()) }
    private val throttledAction by lazy { ThrottledAction(200L) }

    override fun isDescriptionEnabled(): Boolean = true
    override fun getLayoutId(): Int = R.layout.vod_player_controls
    override fun otherViewsConfig(): OtherViewsControllerConfig = otherViews
    override fun isTrickplayEnabled(): Boolean = true

    // Called from the base class constructor: it must not read this class's fields.
    override fun playbackControlsConfig(): PlaybackControlsConfig {
        val vodTypes = listOf(PlaybackType.MOVIE, PlaybackType.SERIES, PlaybackType.CATCHUP, PlaybackType.TRAILER)
        return PlaybackControlsConfig(
            jumpForwardBtnConfig = WidgetConfig(true),
            jumpBackBtnConfig = WidgetConfig(true),
            toggleFavoriteBtnConfig = WidgetConfig(false),
            playbackSettingsBtnConfig = WidgetConfig(true),
            liveBtnConfig = WidgetConfig(false),
            showSubtitlesBtnConfig = WidgetConfig(false),
            startOverBtnConfig = WidgetConfig(true, visibleForTypes = vodTypes),
            showEpgBtnConfig = WidgetConfig(false),
            currentTimeConfig = WidgetConfig(true),
            totalTimeConfig = WidgetConfig(true),
            playPauseBtnConfig = WidgetConfig(true),
            backBtnConfig = WidgetConfig(false)
        )
    }

    override fun descriptionView(): PlayerMediaDescriptionView = requireView().findViewById(ResourceIds.description_dock)

    // The row of playback buttons shows with the full controls and hides with them.
    override fun setEjectionVisible(visible: Boolean) {
        requireView().findViewById<View>(ResourceIds.controlsContainer).isVisible = visible
    }

    override fun seekController(): PlayerSeekController = seekController
    override fun throttledActions(): ThrottledAction = throttledAction
    override fun isLiveStartAllowed(): Boolean = false
    override fun isTrailerEnabled(): Boolean = true
    override fun isCustomKeyHandled(): Boolean = false

    // Down from the seek bar moves to the row of playback buttons.
    override fun showOverlayControls() {
        requireView().findViewById<View>(ResourceIds.controlsContainer).requestFocus()
    }
}
