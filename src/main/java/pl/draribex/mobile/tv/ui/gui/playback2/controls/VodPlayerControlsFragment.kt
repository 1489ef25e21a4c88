/*
 * Specialises the shared playback controls for on-demand items. It supplies the layout, a seek
 * controller, a throttled seek action and a fixed widget configuration, and reports that live
 * start is off and trailers are on.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import app.ids.ResourceIds
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.galverex.android.i18n.I18nManager
import resources.R

/**
 * Controls for on-demand playback (films, episodes, catch-up): the seek bar with its trick play and
 * the play/pause button; there is no live button and no channel list. PlaybackActivity adds it.
 */
class VodPlayerControlsFragment : PlaybackControlsFragment() {

    override val layoutResId: Int
        get() = R.layout.vod_player_controls
    /**
     * lazy defers construction to first use, after the base class has finished constructing;
     * jumpsCount is read at that point.
     */
    override val seekController by lazy { PlayerSeekController(jumpsCount.toInt()) }
    override val seekableInterval by lazy { ThrottledAction(200L) }

    // Called from the base class constructor: it must not read this class's fields.
    override fun createControlsConfig(): PlaybackControlsConfig {
        // vodTypes is the type list handed to the start-over button's config; of the twelve
        // widgets, only the jumps, settings, start-over, the two times and play/pause are on.
        val vodTypes = listOf(PlaybackType.MOVIE, PlaybackType.SERIES, PlaybackType.CATCHUP, PlaybackType.TRAILER)
        return PlaybackControlsConfig(
            jumpForwardBtnConfig = WidgetConfig(true),
            jumpBackBtnConfig = WidgetConfig(true),
            toggleFavoriteBtnConfig = WidgetConfig(false),
            playbackSettingsBtnConfig = WidgetConfig(true),
            liveBtnConfig = WidgetConfig(false),
            showSubtitlesBtnConfig = WidgetConfig(false),
            startOverBtnConfig = WidgetConfig(true, I18nManager.getStringResource(R.string.bookmark_start_from_beginning), vodTypes),
            showEpgBtnConfig = WidgetConfig(false),
            currentTimeConfig = WidgetConfig(true),
            totalTimeConfig = WidgetConfig(true),
            playPauseBtnConfig = WidgetConfig(true),
            backBtnConfig = WidgetConfig(false)
        )
    }

    /**
     * Looked up on every read, so it follows the current view and throws when there is none.
     */
    override val descriptionView: PlayerMediaDescriptionView
        get() = requireView().findViewById(ResourceIds.description_dock)

    override fun isLiveStartAllowed(): Boolean = false
    override fun isTrailerEnabled(): Boolean = true

    // Down from the seek bar moves to the row of playback buttons.
    override fun showOverlayControls() {
        requireView().findViewById<View>(ResourceIds.controlsContainer).requestFocus()
    }
}
