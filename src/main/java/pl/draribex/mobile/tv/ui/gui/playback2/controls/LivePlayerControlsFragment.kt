/*
 * Configures player controls for live playback on top of PlaybackControlsFragment, supplying the
 * layout, the component controllers, a fixed widget configuration, the seek throttle and seek
 * controller, and hooks the base class calls. The overrides look up views through requireView, so
 * they work only while the fragment's view exists.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2
import catalog.view.EmptyPresenterView
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.ChannelZappingController
import pl.galverex.android.i18n.I18nManager

class LivePlayerControlsFragment : PlaybackControlsFragment() {

    override val components =
        OtherViewsControllerConfig(EmptyPresenterView(), ChannelZappingController(), NextEpisodeButtons())

    /**
     * Both flags are constant true and are read only by overlayEnabled and seekable below, not by
     * the showTimeline entry in createControlsConfig, which stays false.
     */
    private val showTimeline = true
    private val showVolumeControl = true
    override val showSubtitles = true
    override val layoutResId: Int
        get() = LayoutIds.livePlayerControls
    override val playPauseVisible: Boolean
        get() = true

    /**
     * Speed, timeline, pause, ends-at and audio/subtitle buttons while hidden are turned off, and
     * live progress and live subtitles are on for the six listed playback types. Their titles are
     * fetched from I18nManager each time this method runs.
     */
    override fun createControlsConfig() = PlaybackControlsConfig(
        showSpeed = WidgetConfig(false),
        showTimeline = WidgetConfig(false),
        liveProgressVisibility = WidgetConfig(
            visible = true,
            title = I18nManager.getString(ResourceIds2.liveProgressTitle),
            playbackTypes = listOf(
                PlaybackType.CATCHUP,
                PlaybackType.LIVE,
                PlaybackType.RECORDING,
                PlaybackType.TRAILER,
                PlaybackType.MOVIE,
                PlaybackType.SERIES
            )
        ),
        audioSubtitleButtonsOnControlsHidden = WidgetConfig(false),
        timeVisible = WidgetConfig(true),
        pauseVisibility = WidgetConfig(false),
        endsAtVisibility = WidgetConfig(false),
        liveSubtitles = WidgetConfig(
            visible = true,
            title = I18nManager.getString(ResourceIds2.liveSubtitlesTitle),
            playbackTypes = listOf(
                PlaybackType.CATCHUP,
                PlaybackType.LIVE,
                PlaybackType.RECORDING,
                PlaybackType.TRAILER,
                PlaybackType.MOVIE,
                PlaybackType.SERIES
            )
        ),
        rewindControlsVisible = WidgetConfig(true),
        playPauseControlsVisible = WidgetConfig(true),
        fastForwardControlsVisible = WidgetConfig(true),
        goToLiveButtonVisibility = WidgetConfig(true)
    )

    override val seekableInterval: ThrottledAction = ThrottledAction(200L)

    /**
     * jumpsCount is read once, when the fragment is constructed, so later changes to it do not
     * reach this controller.
     */
    override val seekController: PlayerSeekController = PlayerSeekController(jumpsCount.toInt())

    /**
     * The view is looked up again on every access, and requireView throws if it is read before the
     * view is created or after it is destroyed.
     */
    override val descriptionView: PlayerMediaDescriptionView
        get() = requireView().findViewById(ResourceIds.description_dock)

    override val overlayEnabled
        get() = showVolumeControl

    override val seekable
        get() = showTimeline

    /**
     * Every read of this property sends the BI user action and reports the back press as handled.
     */
    override val onBackPressed: Boolean
        get() {
            sendUserActionBI()
            return true
        }

    /**
     * New params replace whatever the container had: full width, content height, pinned to the
     * parent bottom. With live progress shown, the bottom margin uses the larger live dimension so
     * the controls sit above it.
     */
    override fun updateControlsLayoutMargin(hasLiveProgress: Boolean) {
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val margin = when {
            hasLiveProgress -> DimenRes.controlsBottomMarginLive
            else -> DimenRes.controlsBottomMargin
        }

        layoutParams.bottomMargin = AppResources.getDimensionPixelSize(margin)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        requireView().findViewById<LinearLayoutCompat>(ResourceIds.controlsContainer).layoutParams = layoutParams
    }

    /**
     * Refresh runs before the focus request so focus lands on the updated button, and both are
     * skipped while the EPG button is hidden.
     */
    override fun onControlsShown() {
        val epgButton = requireView().findViewById<View>(ResourceIds.showEpgButton)
        if (epgButton.visibility == View.VISIBLE) {
            refreshEpgButton()
            requestEpgButtonFocus()
        }
    }

    companion object {
        fun create(): LivePlayerControlsFragment {
            val fragment = LivePlayerControlsFragment()
            return fragment
        }
    }
}
