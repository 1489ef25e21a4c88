/*
 * Drives the on-screen playback overlay of a TV player: the seek bar, the button row, the
 * description, the pause view, the parental pictogram, the channel zapping list, the
 * binge-watching row and the skip or next-episode overlays. It reads LiveData from a
 * PlaybackViewModel shared with the activity and from its own PlaybackControlsViewModel.
 * onViewCreated binds the views and then registers the observers. applyPlaybackData resets the
 * per-item state each time a new item arrives, and the controlsLive level decides which views
 * show. Keys reach the fragment through onKeyEvent, called by the host, and through the seek bar's
 * own listener; seeks go through the subclass's throttle and seek controller. The seek bar is
 * attached once per "player created" event and released when the player goes.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import ui.bingewatch.BingeWatchingPresenter
import catalog.view.BingeWatchingController
import catalog.view.EmptyPresenterView as EmptyBingeWatchingController
import app.catalog.ContentItem
import app.catalog.Product
import com.ixdador.ui.view.GalverexMediaSeekBar
import app.menu.MediaType
import logging.Logger
import app.model.episode.BaseProgramme as Channel
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.PlaybackPreview
import app.model.episode.Programme2
import app.model.episode.Vod
import app.ott.OttLive
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.LiveStripeConfig
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.tv.ui.gui.playback2.LivePlaybackFragment
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.ChannelZappingController
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.ChannelZappingOverlay
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.ChannelZappingView
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlaybackMode
import pl.draribex.mobile.tv.ui.gui.playback2.ott.PlaybackDataModel
import pl.draribex.mobile.tv.ui.gui.playback2.ott.isTrailer
import pl.draribex.mobile.tv.ui.gui.playback2.ott.playerMode
import pl.draribex.mobile.tv.ui.gui.playback2.relateditemlist.RelatedItemAdapter
import pl.draribex.mobile.tv.ui.gui.playback2.controls.bindView
import com.ixdador.player.lib.PlayerState
import app.ui.presenter.ClickablePresenter
import resources.R
import common.fromEpochMillis
import common.toEpochMilli
import ui.detail.ChannelEpgUiModel
import ui.detail.DetailEpisodeUiModel
import ui.detail.CarouselItem as EpisodeUiModel
import java.util.concurrent.TimeUnit

/**
 * Abstract base for the playback overlay screens. A subclass must supply the layout id, the
 * description view, the seek controller, the seek throttle and the control configuration; the open
 * hooks below let it change focus, auto-hide and key handling.
 */
abstract class PlaybackControlsFragment : Fragment() {

    private val thumbnailsView: PlayerThumbnails by bindView(R.id.rv_thumbnails)
    private val playbackProgressBar: GalverexMediaSeekBar by bindView(R.id.progress_bar)
    private val parentalPictogram: PlayerParentalPictogram by bindView(R.id.pictogram)
    private val playerPauseView: PlayerPauseView by bindView(R.id.player_pause_view)
    /**
     * Built when the fragment is constructed, from playbackControlsConfig(), so it exists before
     * any view. setupViews binds it to the inflated view through bindListener, and onDestroyView
     * destroys it.
     */
    private val controls: PlayerControls = PlaybackControlsView(playbackControlsConfig())
    private val controlsMotionContainer: MotionLayout by bindView(R.id.motion_container)
    private val progressBarContainer: LinearLayoutCompat by bindView(R.id.progress_layout)

    /**
     * Koin's sharedViewModel takes the activity's instance, so the playback data, the controls
     * level and the player are the same ones the activity's other fragments see.
     */
    private val playbackViewModel: PlaybackViewModel by sharedViewModel()
    /**
     * Scoped to this fragment: it holds the programme description, the episodes, the channels and
     * the favourite state of the item playing.
     */
    private val itemViewModel: PlaybackControlsViewModel by viewModel()

    /**
     * SeekHelper takes the seek step in whole seconds: 10 000 ms / 1000 = 10.
     */
    private val thumbnailsController = SeekHelper((SEEK_STEP_MS / 1000).toInt())
    private val seekThumbnailsController = SeekThumbnailsController()
    private val liveTimeController = LiveProgressTimeController()
    /**
     * Replaced by applyPlaybackData for each new item, which forces LIVE whenever the item's video
     * type is LIVE; zapping reuses the current value when it starts another channel.
     */
    private var playerMode: OttPlaybackMode = OttPlaybackMode.PLAYBACK
    private var playbackType: PlaybackType = PlaybackType.NOT_KNOWN

    /**
     * These three are getters, not stored values: each access calls otherViewsConfig(), which by
     * default returns the same components object each time.
     */
    private val bingeWatchingController: BingeWatchingController get() = otherViewsConfig().bingeWatchingController
    private val zappingController: ChannelZappingOverlay get() = otherViewsConfig().zappingListController
    private val timeEventViewsController: PlaybackControlsView2 get() = otherViewsConfig().timeEventViewsController

    /**
     * Set by applyPlaybackData: the start of a Programme2 in epoch milliseconds, or 0 for any
     * other item.
     */
    private var durationOffset = 0L
    private var playbackPosition = 0L
    /**
     * The item playing. The guide button opens the guide for its id, and zapping compares against
     * it to tell a re-selection of the same channel from a switch.
     */
    private var currentItem: MediaItem? = null

    /**
     * Set true only after attachSeekBar has given the seek bar a player, so a later "player
     * created" event does not attach it a second time. releaseSeekBar sets it back to false.
     */
    @Volatile
    private var playerReady: Boolean = false
    /**
     * True while the player reports buffering, as recorded by onPlayerState.
     */
    private var stateFlag: Boolean = false

    /**
     * End times of the intro and the recap in seconds, from the item's config. A null value makes
     * the matching skip action do nothing.
     */
    private var skipIntroSeconds: Int? = null
    private var skipRecapSeconds: Int? = null

    /**
     * Set by "watch credits". When playback reaches END it keeps the activity from staying for the
     * next episode; applyPlaybackData clears it for each new item.
     */
    private var creditsWatchRequested = false
    /**
     * Guards handleNextEpisode so one item can ask for its next episode only once;
     * applyPlaybackData clears it.
     */
    private var nextEpisodeRequested = false

    /**
     * True after applyRating shows the parental pictogram. updateRatingSent hides the pictogram
     * and clears the flag once playback runs with the controls hidden.
     */
    private var ratingShown: Boolean = false

    /**
     * ClickablePresenter is used as an object, so this click listener is shared state;
     * onDestroyView sets it back to null. A click on an episode card starts that episode as a
     * MOVIE in PLAYBACK mode, and a null item is ignored.
     */
    private val episodesAdapter = ArrayObjectAdapter(ClickablePresenter.apply {
        clickListener = { data: EpisodeUiModel? ->
            if (data != null) {
                playbackViewModel.setPlaybackData(data.episodeId, data.type, OttPlaybackMode.PLAYBACK, MediaType.VIDEO, PlaybackType.MOVIE)
            }
        }
    })
    /**
     * A single Intent, reused for every activity result. putExtra overwrites a value under the
     * same key, but values under other keys stay, so the item key and the serial key can both be
     * present.
     */
    private val playIntent = Intent()
    /**
     * A VOD or an episode plays by its id. A serial first records its id as the serial to reload
     * and then asks for its closest episode. Any other product type throws.
     */
    private val bingeWatchingAdapter = ArrayObjectAdapter(BingeWatchingPresenter { item ->
        when (item.type) {
            Product.ProductType.VOD,
            Product.ProductType.EPISODE -> itemViewModel.playAvailableId(item.id)
            Product.ProductType.SERIAL -> {
                setDetailsReloadIdIntent(item.id, "RELOAD_SERIAL_ID")
                itemViewModel.playClosestEpisode(item.id)
            }
            else -> throw Exception("Not handle item.type - ${item.type}")
        }
    })

    /**
     * Maps each button callback of the controls view to the fragment method that handles it.
     */
    private val overlayListener = object : PlayerControls.PlayerControlsListener {
        override fun onSettings() = onPlaybackSettingClicked()
        override fun onPlayPause() = onPlayPauseClicked()
        override fun onFullscreenChange(isFullscreen: Boolean) = onFullscreenChangeClicked(isFullscreen)
        override fun onStartOver() = onStartOverClicked()
        override fun onClose() = onBackButtonClicked()
        override fun onFavourite() = onFavouriteButtonClicked()
        override fun onRewind() = onRewindClicked()
        override fun onForward() = onForwardClicked()
    }

    /**
     * Put on the seek bar by attachSeekBar and removed by releaseSeekBar and onDestroyView.
     */
    private val keyListener = View.OnKeyListener { _, keyCode, event -> onProgressBarKey(keyCode, event) }

    open fun isDescriptionEnabled(): Boolean = true
    open fun getLayoutId(): Int = layoutResId
    /**
     * The default returns the components property, so a subclass can change the controllers either
     * by overriding that property or by overriding this function.
     */
    open fun otherViewsConfig(): OtherViewsControllerConfig = components
    /**
     * Read once, when attachSeekBar configures the seek bar, as its trickPlayAvailable setting.
     */
    open fun isTrickplayEnabled(): Boolean = seekable
    open fun playbackControlsConfig(): PlaybackControlsConfig = createControlsConfig()
    open fun descriptionView(): PlayerMediaDescriptionView = descriptionView
    // The row of playback buttons shows with the full controls and hides with them.
    open fun setEjectionVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.controls_container).visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Called on each seek step and each confirm or cancel, so an override must return the same
     * controller every time or a seek in progress is lost.
     */
    open fun seekController(): PlayerSeekController = seekController
    open fun throttledActions(): ThrottledAction = seekableInterval
    open fun isLiveStartAllowed(): Boolean = true
    open fun isTrailerEnabled(): Boolean = false
    open fun isCustomKeyHandled(): Boolean = false
    /**
     * Called after onKeyEvent shows more controls in answer to DOWN on the seek bar.
     */
    open fun showOverlayControls() = onControlsShown()

    /*
     * The same parts as properties, as the controls give them (LivePlayerControlsFragment); the functions above
     * read them. showSubtitles, playPauseVisible, overlayEnabled and onBackPressed are read by no screen.
     */
    abstract val layoutResId: Int
    /**
     * The empty binge-watching controller is the marker for "no binge row": the playbackTitleLive
     * observer checks for it and skips setting items when it is present.
     */
    open val components = OtherViewsControllerConfig(EmptyBingeWatchingController(), ChannelZappingController(), NextEpisodeButtons())
    abstract val descriptionView: PlayerMediaDescriptionView
    abstract val seekController: PlayerSeekController
    abstract val seekableInterval: ThrottledAction
    abstract fun createControlsConfig(): PlaybackControlsConfig
    open val seekable: Boolean get() = true
    open val showSubtitles: Boolean get() = false
    open val playPauseVisible: Boolean get() = true
    open val overlayEnabled: Boolean get() = false
    open val onBackPressed: Boolean get() = false

    /** Seek steps of the controls' seek controller, in milliseconds. */
    val jumpsCount: Long get() = SEEK_STEP_MS

    /** Live playback shows the live progress line under the controls; subclasses place their controls for it. */
    open fun updateControlsLayoutMargin(hasLiveProgress: Boolean) = Unit

    /** Down from the seek bar brings up the row of controls. */
    open fun onControlsShown() = Unit

    /** The guide button of the live controls: today's guide of the channel playing, over the player. */
    protected fun refreshEpgButton() {
        requireView().findViewById<View>(R.id.show_epg_button).setOnClickListener {
            // With no item playing, the click is ignored.
            val channel = currentItem ?: return@setOnClickListener
            playbackViewModel.showControls(ControlsLevel.HIDDEN)
            // The guide takes the controls' place (and the focus) until BACK takes it away.
            controlsMotionContainer.visibility = View.GONE
            // The guide goes on the back stack, so BACK pops it. The container id belongs to the
            // host's layout, because parentFragmentManager is the manager that holds this
            // fragment.
            parentFragmentManager.beginTransaction()
                .add(R.id.live_epg_container, LivePlaybackFragment.newInstance(channel.id))
                .addToBackStack(null)
                .commit()
        }
    }

    protected fun requestEpgButtonFocus() {
        requireView().findViewById<View>(R.id.show_epg_button).requestFocus()
    }

    /** The user's action for the BI (business intelligence) statistics; no BI tracker is in the app, so it is logged. */
    protected fun sendUserActionBI() {
        Logger.log("user action: ${currentPlaybackType()} ${currentItem?.id}")
    }

    /**
     * Hides the controls, takes the key listener off the seek bar and releases it, then clears
     * playerReady so that the next "player created" event attaches the seek bar again.
     */
    private fun releaseSeekBar() {
        controls.hide()
        playbackProgressBar.apply {
            setOnKeyListener(null)
            release()
        }
        playerReady = false
    }

    /**
     * Uses getLayoutId(), which by default returns the subclass's layoutResId.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        Logger.log("onDestroy")
        super.onDestroy()
    }

    /**
     * Stops every controller and tracker before the views go. The shared ClickablePresenter
     * listener is cleared so that it no longer refers to this fragment's view models.
     */
    override fun onDestroyView() {
        Logger.log("onDestroyView")
        controls.destroy()
        bingeWatchingController.destroy()
        playbackProgressBar.setOnKeyListener(null)
        zappingController.destroy()
        timeEventViewsController.destroy()
        thumbnailsController.release()
        seekThumbnailsController.release()
        liveTimeController.unbind()
        playbackViewModel.stopTrackers()
        releaseSeekBar()
        ClickablePresenter.clickListener = null
        super.onDestroyView()
    }

    /**
     * setupViews binds the controllers before any observer is registered, so no observer callback
     * reaches a controller that has not been bound to the view yet.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
        observeData()
        observeSecondary()
        observeTertiary()
        observeQuaternary()
        observePlaybackPosition()
    }

    /**
     * playbackFlagsLive decides whether the controls view is shown.
     */
    private fun observeSecondary() {
        playbackViewModel.playbackFlagsLive.observe(viewLifecycleOwner) { shouldShow ->
            controls.updateVisibility(shouldShow)
        }
    }

    /**
     * Also receives the value that onFullscreenChangeClicked posts, so a fullscreen toggle reaches
     * auto-hide twice: once directly and once through this observer.
     */
    private fun observeTertiary() {
        playbackViewModel.playbackFlagsData.observe(viewLifecycleOwner) {
            controls.setAutoHideState(it)
            applyAutoHide(it)
        }
    }

    /**
     * Each value is a pair of (data, created), and a null created is ignored. True attaches the
     * seek bar if it is not attached yet; false releases it. Playback starts only when both the
     * config's hasTimeShift and created are true.
     */
    private fun observeQuaternary() {
        playbackViewModel.languagesLive.observe(viewLifecycleOwner) {
            val (data, created) = it
            Logger.log("Player created  with data loaded $created ${data != null}")
            if (created != null) {
                if (created) {
                    if (!playerReady) attachSeekBar()
                } else {
                    releaseSeekBar()
                }
                data?.config?.let { config ->
                    maybeStartPlayback(config.hasTimeShift, created)
                    // Credits tracking starts when the config has an intro or a credits time, or
                    // whenever the product is an Episode, even with neither time set.
                    if (config.intro != null || config.creditsTime != null || data.product is Episode) {
                        playbackViewModel.startCreditsTracking(config, isTrailerEnabled())
                    }
                    // Progress tracking runs for Channel products, the BaseProgramme alias, and
                    // not for any other kind.
                    if (data.product is Channel) {
                        playbackViewModel.startProgressTracking()
                    }
                }
            }
        }
    }

    /**
     * Every position update looks up the programme again at the player's current time;
     * refreshLiveDescription does nothing for items that are not channels.
     */
    private fun observePlaybackPosition() {
        playbackViewModel.playbackPosition.observe(viewLifecycleOwner) {
            refreshLiveDescription()
        }
    }

    fun onFavouriteButtonClicked() {
        Logger.log("onFavouriteButtonClicked")
        itemViewModel.toggleFavourite()
    }

    /**
     * Only ACTION_DOWN is handled, and the checks run in a fixed order where the first match
     * returns. Play, pause and play/pause perform their action and then fall through to the later
     * checks. Channel up and down are handed to the zapping list, only for live content.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        Logger.log("onKeyEvent ${KeyEvent.keyCodeToString(event.keyCode)} seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val isPlayPause = event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        val isPlay = event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
        val isPause = event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        val isCenter = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        val isLeft = event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val isRight = event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val isDown = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        val isBack = event.keyCode == KeyEvent.KEYCODE_BACK
        val isChannelUp = event.keyCode == KeyEvent.KEYCODE_CHANNEL_UP
        val isChannelDown = event.keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN

        if (isPlayPause) {
            startRequestDefault()
        }
        if (isPlay) {
            playbackViewModel.resumeAutoSkip()
            updateLiveTime()
        }
        if (isPause) {
            playbackViewModel.pauseAutoSkip()
            updateLiveTime()
        }
        if (playbackViewModel.isLiveContent() && (isChannelUp || isChannelDown)) {
            if (playbackViewModel.isControlsShown()) {
                playbackViewModel.showControls(ControlsLevel.HIDDEN)
            }
            return zappingController.handleKey(event)
        }
        // While the seek bar holds focus, center, left and right are claimed here with no action;
        // the seek bar's own listener, onProgressBarKey, does the seeking for them.
        if (playbackProgressBar.hasFocus() && (isCenter || isLeft || isRight)) {
            Logger.log("onKeyEvent should handled progress bar seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            return true
        }
        if (playbackProgressBar.hasFocus() && isDown) {
            playbackViewModel.showMoreControls()
            showOverlayControls()
            Logger.log("onKeyEvent handled: show controls Down seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            return true
        }
        // With the controls hidden, any key except BACK, LEFT and RIGHT brings them up. For
        // example, DPAD_UP while paused shows the DESCRIPTION_OTT level; while playing it calls
        // showMoreControls. Center goes first to a subclass that claims it through
        // isCustomKeyHandled.
        if (!playbackViewModel.isControlsShown() && !isBack && ((!isLeft && !isRight) || isCenter)) {
            Logger.log("onKeyEvent handled: show controls Up seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            if (isCenter && isCustomKeyHandled()) return true
            if (playbackViewModel.playbackStateData.value?.isPaused == true) {
                playbackViewModel.showControls(ControlsLevel.DESCRIPTION_OTT)
                return true
            }
            playbackViewModel.showMoreControls()
            Logger.log("onKeyEvent handled: show controls Up seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            return true
        }
        // With the controls hidden, LEFT starts a backward seek at once and RIGHT a forward one,
        // subject to the canSeekBack() check. The controls then come up at PLAYBACK_CONTROLS.
        if (!playbackViewModel.isControlsShown() && (isLeft || isRight)) {
            Logger.log("onKeyEvent handled: show controls left right seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            if (isRight && canSeekBack()) return true
            if (isLeft) {
                startSeekBackward()
            } else {
                startSeekForward()
            }
            playbackViewModel.showControls(ControlsLevel.PLAYBACK_CONTROLS)
            return true
        }
        // BACK closes the first open layer, in this order: the binge row, then the controls (which
        // also removes the zapping list), then an expanded zapping list (which collapses). Any
        // other key goes to the zapping list, and its answer is returned.
        if (bingeWatchingController.isVisible() && isBack) {
            bingeWatchingController.setVisible(false)
            return true
        }
        if (playbackViewModel.isControlsShown() && isBack) {
            playbackViewModel.showControls(ControlsLevel.HIDDEN)
            zappingController.setVisibilityState(ChannelZappingView.VisibilityState.GONE)
            Logger.log("onKeyEvent handled: hide controls seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
            return true
        }
        if (zappingController.isVisible() && isBack) {
            zappingController.setVisibilityState(ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED)
            return true
        }
        val handled = zappingController.handleKey(event)
        Logger.log("onKeyEvent not handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        return handled
    }

    /**
     * Every key first postpones auto-hide. BACK and ESCAPE cancel a seek in progress; with no seek
     * they pass through. ENTER and CENTER confirm a seek. Left and right act only on ACTION_DOWN,
     * but their key-up is consumed as well. UP and DOWN pass through so that focus can move.
     */
    private fun onProgressBarKey(keyCode: Int, event: KeyEvent): Boolean {
        Logger.log("onProgressBarOnKeyListener ${KeyEvent.keyCodeToString(keyCode)}")
        playbackViewModel.postponeAutoHideControls()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                if (!playbackProgressBar.isInSeek()) {
                    Logger.log("onProgressBarOnKeyListener not handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                    return false
                }
                finishSeek(false)
                Logger.log("onProgressBarOnKeyListener 4 handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                Logger.log("onProgressBarOnKeyListener 4 handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return true
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (!playbackProgressBar.isInSeek()) return false
                finishSeek(true)
                Logger.log("onProgressBarOnKeyListener 3 handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return true
            }
            KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    startSeekBackward()
                }
                Logger.log("onProgressBarOnKeyListener 1 handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return true
            }
            KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (canSeekBack()) return true
                    startSeekForward()
                }
                Logger.log("onProgressBarOnKeyListener 2 handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                Logger.log("onProgressBarOnKeyListener eat: seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return false
            }
            else -> {
                Logger.log("onProgressBarOnKeyListener ${KeyEvent.keyCodeToString(keyCode)} not handled seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
                return false
            }
        }
    }

    private fun observeData() {
        Logger.log("loadData()")

        // The programme or item description feeds both the description panel and the pause view.
        itemViewModel.playbackState.observe(viewLifecycleOwner) {
            Logger.log("trackCurrentProgramme received $it")
            descriptionViewFor().setData(it)
            playerPauseView.setData(it)
        }
        itemViewModel.status.observe(viewLifecycleOwner) {
            controls.setMuted(it)
        }
        itemViewModel.favouriteFlow.observe(viewLifecycleOwner) {
            controls.setPlayingState(it)
        }
        // The id goes into the activity result and the activity then finishes, so the caller
        // receives the id to reload.
        itemViewModel.getIndexLive().observe(viewLifecycleOwner) {
            setDetailsReloadIdIntent(it)
            requireActivity().finish()
        }
        // Items are set only when the list is non-empty and the controller is a real one. At the
        // HIDDEN level the row is made visible and then cleared straight away; at DESCRIPTION_OTT
        // the description is hidden.
        playbackViewModel.playbackTitleLive.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty() && bingeWatchingController !is EmptyBingeWatchingController) {
                bingeWatchingController.setItems(list)
                bingeWatchingController.setVisible(true)
                when (playbackViewModel.controlsLive.value) {
                    ControlsLevel.HIDDEN -> bingeWatchingController.clear()
                    ControlsLevel.DESCRIPTION_OTT -> descriptionAsView().visibility = View.GONE
                    else -> Unit
                }
            }
        }
        // The overlay event, together with the current controls level, decides the time-event
        // views; END may also close the activity (see updateLevelVisibility).
        playbackViewModel.subtitlesLive.observe(viewLifecycleOwner) {
            updateLevelVisibility(it)
        }
        playbackViewModel.playbackDataSource.observe(viewLifecycleOwner) {
            applyPlaybackData(it)
        }
        playbackViewModel.playbackStateData.observe(viewLifecycleOwner) {
            onPlayerState(it)
        }
        // Runs when a transition to the end state finishes. If the level became HIDDEN meanwhile,
        // the description, the controls and the progress bar collapse, and for live playback
        // auto-hide is turned back on.
        val handleOnTransitionEnd: () -> Unit = {
            if (playbackViewModel.controlsLive.value == ControlsLevel.HIDDEN) {
                descriptionAsView().visibility = View.GONE
                controlsMotionContainer.visibility = View.GONE
                progressBarContainer.visibility = View.GONE
                if (playbackType == PlaybackType.LIVE) itemViewModel.toggleAutoHide(true)
            }
        }
        playbackViewModel.controlsLive.observe(viewLifecycleOwner) {
            applyEjectionLevel(handleOnTransitionEnd, it)
        }
        itemViewModel.episodes.observe(viewLifecycleOwner) {
            Logger.log("episodesLiveData size=${it.size}")
            episodesAdapter.setItems(it, DetailEpisodeUiModel.diffCallback)
        }
        itemViewModel.channels.observe(viewLifecycleOwner) { epgChannels ->
            Logger.log("currentlyDisplayedProgrammesLiveData size=${epgChannels.size}")
            // The zapping list shows, collapsed, only for live playback with at least one channel;
            // otherwise it is gone.
            zappingController.setVisibilityState(if (epgChannels.isNotEmpty() && playbackType == PlaybackType.LIVE) ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED else ChannelZappingView.VisibilityState.GONE)
            // The index of the channel that is playing, or -1 if no channel matches or nothing is
            // playing. For example, with product id 7 and channels [3, 7, 9], the index is 1.
            val position = epgChannels.indexOfFirst { item ->
                val product = playbackViewModel.playbackDataSource.value?.product
                product != null && item.channel.id == product.id
            }.takeIf { idx -> idx >= 0 }

            zappingController.show(epgChannels, position ?: -1, resources)
        }
        // The id is recorded, the current controls and data are cleared, and the id then plays as
        // an EPISODE.
        itemViewModel.availableItemFlow.observe(viewLifecycleOwner) {
            setDetailsReloadIdIntent(it)
            hideAllControls()
            playbackViewModel.setPlaybackData(it, Product.ProductType.EPISODE, OttPlaybackMode.PLAYBACK, MediaType.VIDEO, PlaybackType.MOVIE)
        }
        itemViewModel.selectedSerial.observe(viewLifecycleOwner) { item ->
            Logger.log("changePlaybackItem $item")
            setDetailsReloadIdIntent(item.id)
            playbackViewModel.setPlaybackData(item.id, item.type, item.playerMode, MediaType.VIDEO, PlaybackType.MOVIE)
        }
        itemViewModel.nextEvents.observe(viewLifecycleOwner) { }
        itemViewModel.triggers.observe(viewLifecycleOwner) {
            refreshLiveDescription()
        }
    }

    /**
     * The pause view shows exactly when the player reports paused.
     */
    private fun updateControlsState() {
        if (playbackViewModel.playbackStateData.value?.isPaused == true) {
            playerPauseView.showIfHidden()
        } else {
            playerPauseView.hide()
        }
    }

    /**
     * The rating pictogram stays up until playback runs; it is checked only when the controls go
     * to HIDDEN.
     */
    private fun updateRatingSent() {
        val isPlayingNow = playbackViewModel.playbackStateData.value?.isPlaying ?: false

        if (ratingShown && isPlayingNow) {
            parentalPictogram.hide()
            ratingShown = false
        }
    }

    /**
     * While the player buffers, the play/pause button keeps its last state; it is updated only
     * once buffering ends.
     */
    private fun onPlayerState(state: PlayerState) {
        stateFlag = state.isBuffering

        if (!state.isBuffering) {
            controls.updatePlayPauseState(state.isPlaying, requireContext())
        }
    }

    /**
     * Called before switching to another item: it drops the current data, the binge items and the
     * trackers, locks the controls hidden, and sets the level to HIDDEN.
     */
    private fun hideAllControls() {
        val viewModel = playbackViewModel
        viewModel.clearPlaybackData()
        bingeWatchingAdapter.clear()
        bingeWatchingController.setVisible(false)
        playbackViewModel.stopTrackers()
        viewModel.hideControlsPermanently()
        viewModel.showControls(ControlsLevel.HIDDEN)
    }

    /**
     * True when the player is playing and the seek bar is not in a seek; a null player state
     * counts as not playing.
     */
    private fun canSeekBack(): Boolean = playbackViewModel.playbackStateData.value?.isPlaying == true && !playbackProgressBar.isInSeek()

    private fun startRequestDefault() {
        playbackViewModel.requestPlay()
        updateLiveTime()
    }

    /**
     * Seeks to the start of the current programme inside the player's window: target = programme
     * start − window start. For example, a programme starting 600 000 ms after the window start
     * seeks to 600 000; a start before the window is clamped to 0. Does nothing without a
     * programme or without the player's time info.
     */
    private fun seekToEndTime() {
        val programmeStart = itemViewModel.currentProgrammeValue?.sinceTime?.toEpochMilli()
        val timeInfo = playbackViewModel.getPlayer()?.subtitleType ?: return
        val targetPosition = programmeStart?.minus(timeInfo.startTime) ?: return

        playbackViewModel.getPlayer()?.seekTo(if (targetPosition <= 0L) 0L else targetPosition)

        val livePosition = playbackViewModel.getPlayer()?.subtitleType?.endTime ?: 0L
        liveTimeController.updateLiveTime(programmeStart, livePosition)
    }

    private fun resetPlayerPosition() {
        playbackViewModel.getPlayer()?.seekTo(0L)
    }

    /**
     * Live only. Missing times fall back to 0.
     */
    fun updateLiveTime() {
        if (!playbackViewModel.isLiveContent()) return
        val position = playbackViewModel.getPlayer()?.subtitleType?.currentTime ?: 0L
        val livePosition = playbackViewModel.getPlayer()?.subtitleType?.endTime ?: 0L
        liveTimeController.updateLiveTime(position, livePosition)
    }

    /**
     * For a Channel item, looks up the programme airing at the player's current time; with no
     * player or no time, nothing is asked for.
     */
    private fun refreshLiveDescription() {
        val item = playbackViewModel.playbackDataSource.value?.product
        if (item is Channel) {
            val player = playbackViewModel.getPlayer()
            if (player != null) {
                val time = player.subtitleType?.currentTime?.fromEpochMillis()
                if (time != null) {
                    itemViewModel.trackCurrentProgramme(item.id, time)
                }
            }
        }
    }

    /**
     * The description view must also be a View; otherwise the cast throws ClassCastException.
     */
    private fun descriptionAsView(): View = descriptionView() as View

    private fun descriptionViewFor(): PlayerMediaDescriptionView = descriptionView()

    private fun onProgressBarClicked() {
        Logger.log("onProgressBarClicked")
        startRequestDefault()
    }

    /**
     * Picking the channel already playing only collapses the list. Any other channel is recorded
     * in the result and started as LIVE, keeping the current player mode.
     */
    private fun onZappingChannelSelected(data: ChannelEpgUiModel?) {
        if (data == null) return
        Logger.log("Zap in progress")
        if (currentItem?.id == data.channel.id) {
            zappingController.setVisibilityState(ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED)
        } else {
            setDetailsReloadIdIntent(data.channel.id)
            playbackViewModel.setPlaybackData(data.channel.id, data.channelType, playerMode, MediaType.VIDEO, PlaybackType.LIVE)
        }
        Logger.log("Zap finished")
    }

    /**
     * controlsLive must already hold a value, because the !! throws on null. On END, when a next
     * episode exists and credits were not requested, the controls hide and the activity stays;
     * otherwise the activity finishes.
     */
    fun updateLevelVisibility(event: PlaybackViewModel.OverlayState) {
        val level = playbackViewModel.controlsLive.value!!
        timeEventViewsController.show(
            event,
            level,
            itemViewModel.hasNextEpisode(),
            playbackViewModel.playbackDataSource.value?.config?.nextEpisodeDelay
        )
        if (event == PlaybackViewModel.OverlayState.END) {
            if (itemViewModel.hasNextEpisode() && !creditsWatchRequested) {
                playbackViewModel.showControls(ControlsLevel.HIDDEN)
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * A null value is ignored. Every per-item field is reset first, so the later steps see the new
     * item. The credits flag is cleared last, after the controls and the rating are set up for the
     * new item.
     */
    fun applyPlaybackData(data: PlaybackDataModel?) {
        if (data == null) return
        currentItem = data.product
        playerMode = data.playerMode
        nextEpisodeRequested = false
        playbackType = data.videoType
        // For example, a Programme2 starting at epoch 1 700 000 000 000 ms stores that number; any
        // other product stores 0.
        durationOffset = (data.product as? Programme2)?.sinceTime?.toInstant()?.toEpochMilli() ?: 0L
        playbackPosition = 0L
        // Live videos, Programme2 items and LIVE mode load the channel list for zapping. Only a
        // LIVE video type forces the mode to LIVE.
        if (data.videoType == PlaybackType.LIVE || data.product is Programme2 || playerMode == OttPlaybackMode.LIVE) {
            if (data.videoType == PlaybackType.LIVE) {
                playerMode = OttPlaybackMode.LIVE
            }
            itemViewModel.loadChannels()
        }
        // For example, a live channel whose stripe config has a non-empty URL seeks only on
        // confirm; with no stripes, every seek step moves the player.
        if (shouldSeekOnConfirm(playerMode, data.previewStripeConfig, data.liveStripeConfig)) {
            seekController().setSeekMode(PlayerSeekController.SeekMode.PLAYER_SEEK_ON_CONFIRM)
        } else {
            seekController().setSeekMode(PlayerSeekController.SeekMode.PLAYER_SEEK_ON_EVERY_STEP)
        }
        thumbnailsController.setConfig(data.previewStripeConfig, data.previewStripes)
        seekThumbnailsController.setConfig(data.liveStripeConfig)
        updateDescription(data.product)
        skipIntroSeconds = data.config.intro?.endTime
        skipRecapSeconds = data.config.recap?.endTime
        setupControlsFor(data.videoType, data.config.hasTimeShift)
        updateProgressBarVisibility(data.config.hasTimeShift, data.product.type)
        itemViewModel.selectItem(data.product)
        setupControlsLevel(data.product.type)
        applyRating(data.product)
        creditsWatchRequested = false
    }

    /**
     * && binds tighter than ||. Live mode needs a stripe config with a non-empty URL; playback
     * mode needs a preview config other than the empty constant. Every other mode gives false.
     */
    private fun shouldSeekOnConfirm(
        playerMode: OttPlaybackMode,
        previewStripeConfig: PlaybackPreview.StripesConfig?,
        liveStripesConfig: LiveStripeConfig?
    ): Boolean {
        return playerMode == OttPlaybackMode.LIVE && liveStripesConfig != null && liveStripesConfig.stripeUrl.isNotEmpty() ||
            playerMode == OttPlaybackMode.PLAYBACK && previewStripeConfig != PlaybackPreview.StripesConfig.empty
    }

    /**
     * A Programme2 looks up its channel's programme at its own start time, and a Channel at the
     * current server time. A ContentItem builds its description directly; postValue delivers it to
     * the observers later, on the main thread. Any other type changes nothing.
     */
    private fun updateDescription(item: MediaItem) {
        Logger.log("updateDescription WHEN ${item.id} ${item.type} ${item.title}")
        when (item) {
            is Programme2 -> itemViewModel.trackCurrentProgramme(item.channelId, item.sinceTime)
            is Channel -> itemViewModel.trackCurrentProgramme(item.id, ServerTime.getServerDateTime())
            is ContentItem -> {
                val description = itemViewModel.createPlayerDescription(item)
                itemViewModel.playbackState.postValue(description)
            }
        }
    }

    private fun setupControlsFor(type: PlaybackType, isSeekable: Boolean) {
        controls.configure(type, isSeekable, playbackProgressBar)
    }

    /**
     * A live OTT channel shows the progress bar only when time-shift is available; every other
     * product type shows it.
     */
    private fun updateProgressBarVisibility(isSeekable: Boolean, type: Product.ProductType) {
        when (type) {
            Product.ProductType.OTT_LIVE -> if (isSeekable) showProgressBar() else hideProgressBar()
            else -> showProgressBar()
        }
    }

    /**
     * The level is set only when the controls are not already shown, the data is not a trailer and
     * the controls are not locked. Both view models receive the same level, picked from the
     * product type.
     */
    private fun setupControlsLevel(type: Product.ProductType) {
        itemViewModel.onControlsHidden()
        if (!playbackViewModel.isControlsShown()) {
            val data = playbackViewModel.currentPlaybackData
            if (data == null || !data.isTrailer()) {
                if (playbackViewModel.isControlsLocked) return
                val level = when (type) {
                    Product.ProductType.SERIAL,
                    Product.ProductType.OTT_PROGRAMME,
                    Product.ProductType.CATCH_UP,
                    Product.ProductType.EPISODE,
                    Product.ProductType.OTT_LIVE,
                    Product.ProductType.VOD -> ControlsLevel.PLAYBACK_CONTROLS
                    Product.ProductType.DVB_LIVE -> ControlsLevel.DESCRIPTION_DVB
                    else -> ControlsLevel.HIDDEN
                }
                itemViewModel.showControls(level)
                playbackViewModel.showControls(level)
            }
        }
    }

    /**
     * HIDDEN animates to the start state and hides the button row, keeping the zapping list
     * collapsed for live playback unless it is already visible. Each shown level animates to the
     * end state, where handleOnTransitionEnd checks whether the level has since become HIDDEN.
     * DESCRIPTION_OTT stops early while the binge row is visible.
     */
    private fun applyEjectionLevel(handleOnTransitionEnd: () -> Unit, level: ControlsLevel) {
        Logger.log("observer: apply ejection level ${level.name}")
        when (level) {
            ControlsLevel.HIDDEN -> {
                updateRatingSent()
                updateControlsState()
                controlsMotionContainer.transitionToStart()
                setEjectionVisible(false)
                if (!zappingController.isVisible()) {
                    zappingController.setVisibilityState(if (playbackType == PlaybackType.LIVE) ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED else ChannelZappingView.VisibilityState.GONE)
                }
            }
            ControlsLevel.DESCRIPTION_DVB -> {
                controlsMotionContainer.visibility = View.VISIBLE
                zappingController.setVisibilityState(ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED)
                descriptionAsView().visibility = View.VISIBLE
                progressBarContainer.visibility = View.GONE
                controls.show()
                controlsMotionContainer.transitionToEnd { handleOnTransitionEnd() }
            }
            ControlsLevel.DESCRIPTION_OTT -> {
                playerPauseView.hide()
                if (bingeWatchingController.isVisible()) return
                zappingController.setVisibilityState(if (playbackType == PlaybackType.LIVE) ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED else ChannelZappingView.VisibilityState.GONE)
                controlsMotionContainer.visibility = View.VISIBLE
                // The description hides while seek thumbnails are on screen and shows otherwise.
                descriptionAsView().visibility = if (!thumbnailsView.isAnyThumbnailVisible()) View.VISIBLE else View.GONE
                progressBarContainer.visibility = View.VISIBLE
                controlsMotionContainer.transitionToEnd { handleOnTransitionEnd() }
                requestDefaultFocus()
            }
            ControlsLevel.PLAYBACK_CONTROLS -> {
                parentalPictogram.hide()
                playerPauseView.hide()
                descriptionAsView().visibility = View.GONE
                if (playbackType == PlaybackType.LIVE) {
                    zappingController.setVisibilityState(ChannelZappingView.VisibilityState.VISIBLE_COLLAPSED)
                } else {
                    zappingController.setVisibilityState(ChannelZappingView.VisibilityState.GONE)
                    controls.setMuted(false)
                }
                setDescriptionVisible(!thumbnailsView.isAnyThumbnailVisible())
                controlsMotionContainer.visibility = View.VISIBLE
                progressBarContainer.visibility = View.VISIBLE
                requestDefaultFocus()
                controlsMotionContainer.transitionToEnd { handleOnTransitionEnd() }
                setEjectionVisible(true)
            }
            else -> Unit
        }
    }

    /**
     * When isDescriptionEnabled() is false, the description's visibility is left as it is.
     */
    private fun setDescriptionVisible(visible: Boolean) {
        if (isDescriptionEnabled()) {
            descriptionAsView().visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * hideProgressBar may have cleared focusable, and Android refuses focus to a view that is not
     * focusable, so focusable is set again first; the result of requestFocus is logged.
     */
    open fun requestDefaultFocus() {
        Logger.log("requestDefaultFocus()")
        playbackProgressBar.isFocusable = true
        Logger.log("requestDefaultFocus() progressBar=${playbackProgressBar.requestFocus()}")
    }

    /**
     * Binds the helpers, the zapping list, the binge row and the time-event views to the inflated
     * view. The zapping adapter sends picks to onZappingChannelSelected.
     */
    private fun setupViews() {
        controls.bindListener(requireView(), overlayListener)
        thumbnailsController.bindView(requireView())
        seekThumbnailsController.bindView(requireView())
        liveTimeController.bind(requireView())
        zappingController.bindItem(RelatedItemAdapter { onZappingChannelSelected(it) }, requireView())
        val bingeWatchingPresenter = BingeWatchingPresenter { item ->
            when (item.type) {
                Product.ProductType.VOD,
                Product.ProductType.EPISODE -> itemViewModel.playAvailableId(item.id)
                Product.ProductType.SERIAL -> {
                    setDetailsReloadIdIntent(item.id, "RELOAD_SERIAL_ID")
                    itemViewModel.playClosestEpisode(item.id)
                }
                else -> throw Exception("Not handle item.type - ${item.type}")
            }
        }
        bingeWatchingController.bind(bingeWatchingPresenter, requireView())
        // The time-event view's actions map as follows: onPlay skips the intro, onPause skips the
        // recap, onSeek goes to the next episode, and onStop watches the credits. Dismissing the
        // view plays the next episode.
        timeEventViewsController.bind(
            requireView(),
            object : PlaybackControlsView2.ControlsActions {
                override fun onPlay() {
                    onSkipIntroClicked()
                }

                override fun onPause() {
                    onSkipRecapClicked()
                }

                override fun onSeek() {
                    onNextEpisodeClicked()
                }

                override fun onStop() {
                    onWatchCreditsClicked()
                }
            },
            object : PlaybackControlsView2.DismissCallback {
                override fun onDismiss() {
                    itemViewModel.playNextEpisode()
                }
            }
        )
        bindProgressBarClick()
        setupLayoutTransition()
    }

    private fun bindProgressBarClick() {
        playbackProgressBar.setOnClickListener { onProgressBarClicked() }
    }

    /**
     * The empty LayoutTransition subclass animates the root's child changes with the default
     * animations; the cast requires the root of the layout to be a ViewGroup.
     */
    private fun setupLayoutTransition() {
        requireView().minimumHeight = 1
        (requireView() as ViewGroup).layoutTransition = object : LayoutTransition() {}
    }

    /**
     * Only the first request per item runs; it clears the controls before asking for the next
     * episode.
     */
    private fun handleNextEpisode() {
        if (nextEpisodeRequested.not()) {
            nextEpisodeRequested = true
            hideAllControls()
            itemViewModel.playNextEpisode()
        }
    }

    /**
     * The seek bar computes the target one step (10 000 ms) behind the current position;
     * onForwardClicked uses the same step ahead.
     */
    fun onRewindClicked() {
        playbackViewModel.seekTo(playbackProgressBar.computeSeekPosition(false, SEEK_STEP_MS))
    }

    fun onForwardClicked() {
        playbackViewModel.seekTo(playbackProgressBar.computeSeekPosition(true, SEEK_STEP_MS))
    }

    /**
     * Live goes back to the start of the current programme; any other type goes to 0.
     */
    fun onStartOverClicked() {
        when (playbackType) {
            PlaybackType.LIVE -> seekToEndTime()
            else -> resetPlayerPosition()
        }
    }

    protected fun retryPlayback() {
        playbackViewModel.requestPlaybackStart()
    }

    protected fun reloadPlayback() {
        playbackViewModel.reload()
    }

    protected fun togglePlayPause() {
        startRequestDefault()
    }

    /**
     * Finishes the activity, which returns the result recorded so far by setDetailsReloadIdIntent.
     */
    private fun onBackButtonClicked() {
        Logger.log("onBackButtonClicked")
        requireActivity().finish()
    }

    fun onPlaybackSettingClicked() {
        Logger.log("onPlaybackSettingClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        playbackViewModel.showSettings()
    }

    /**
     * Resuming from pause hides the thumbnails first. The description is looked up again
     * afterwards for live channels.
     */
    private fun onPlayPauseClicked() {
        Logger.log("onPlayPauseClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        if (playbackViewModel.playbackStateData.value?.isPaused == true) {
            thumbnailsView.hideThumbnails()
        }
        startRequestDefault()
        refreshLiveDescription()
    }

    /**
     * Fullscreen turns auto-hide off and windowed turns it on. postValue applies the change again
     * later through observeTertiary.
     */
    private fun onFullscreenChangeClicked(isFullscreen: Boolean) {
        playbackViewModel.playbackFlagsData.postValue(!isFullscreen)
        applyAutoHide(!isFullscreen)
    }

    private fun applyAutoHide(enabled: Boolean) {
        if (enabled) {
            playbackViewModel.enableAutoHideControls(true)
        } else {
            playbackViewModel.enableAutoHideControls(false)
        }
    }

    /**
     * Returns the controls level, not a playback type; it is used only in log lines.
     */
    private fun currentPlaybackType(): ControlsLevel? = playbackViewModel.controlsLive.value

    private fun startSeekBackward() {
        startSeeking(false)
    }

    private fun startSeekForward() {
        startSeeking(true)
    }

    /**
     * Seek mode is entered once, on the first step. Each throttled step marks the seek, keeps
     * auto-hide on, lets the seek controller move the player, the thumbnails and the live time,
     * and hides the description while thumbnails show.
     */
    private fun startSeeking(forward: Boolean) {
        if (!playbackProgressBar.isInSeek()) {
            playbackProgressBar?.startSeek()
        }
        throttledActions().runThrottled {
            setSeeking(true)
            playbackViewModel.setAutoHideControls(true)
            seekController().seek(
                requireContext(),
                forward,
                playbackViewModel.getPlayer(),
                seekThumbnailsController,
                thumbnailsController,
                liveTimeController,
                playbackProgressBar,
                playbackViewModel.currentTrackData,
                playbackViewModel.playbackDataSource.value?.config?.hasTimeShift
            )
            setDescriptionVisible(!thumbnailsView.isAnyThumbnailVisible())
        }
    }

    /**
     * Cancelling needs the player so the controller can return to where the seek began. Either way
     * the seek bar leaves seek mode, the thumbnails hide and the description comes back.
     */
    private fun finishSeek(confirm: Boolean) {
        if (confirm) {
            seekController().confirmSeek(playbackProgressBar)
        } else {
            seekController().cancelSeek(playbackProgressBar, playbackViewModel.getPlayer())
        }
        setSeeking(false)
        thumbnailsView.hideThumbnails()
        setDescriptionVisible(true)
    }

    private fun onNextEpisodeClicked() {
        Logger.log("onNextEpisodeClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        handleNextEpisode()
    }

    private fun onWatchCreditsClicked() {
        Logger.log("onWatchCreditsClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        creditsWatchRequested = true
    }

    /**
     * The config's seconds become milliseconds: for example, an intro ending at 90 s seeks to 90
     * 000 ms. With no intro time, nothing happens.
     */
    private fun onSkipIntroClicked() {
        playbackProgressBar.setInSeek(false)
        Logger.log("onSkipIntroClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        skipIntroSeconds?.let {
            playbackViewModel.seekTo(TimeUnit.SECONDS.toMillis(it.toLong()), false)
            requestDefaultFocus()
        }
    }

    private fun onSkipRecapClicked() {
        playbackProgressBar.setInSeek(false)
        Logger.log("onSkipRecapClicked seek=${playbackProgressBar.isInSeek()} v=${currentPlaybackType()}")
        skipRecapSeconds?.let {
            playbackViewModel.seekTo(TimeUnit.SECONDS.toMillis(it.toLong()), false)
            requestDefaultFocus()
        }
    }

    /**
     * Seek mode, auto-hide and the controls' live state move together; without playback data, the
     * live state is left as it is.
     */
    private fun setSeeking(isSeeking: Boolean) {
        playbackProgressBar.setInSeek(isSeeking)
        playbackViewModel.setAutoHideControls(isSeeking)
        playbackViewModel.playbackDataSource.value?.let {
            controls.setLive(it.videoType, it.config.hasTimeShift, isSeeking)
        }
    }

    /**
     * Records RESULT_OK with the id under the given key in the shared intent; a later call with
     * the same key replaces the id.
     */
    private fun setDetailsReloadIdIntent(itemId: Int, key: String = "RELOAD_ITEM_ID") {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, playIntent.apply { putExtra(key, itemId) })
    }

    private fun hideProgressBar() {
        progressBarContainer.visibility = View.GONE
        playbackProgressBar.isFocusable = false
    }

    /**
     * The container's visibility follows the current level. DESCRIPTION_DVB uses INVISIBLE, which
     * keeps the bar's space in the layout; HIDDEN uses GONE.
     */
    private fun showProgressBar() {
        playbackProgressBar.isFocusable = true
        when (playbackViewModel.controlsLive.value) {
            ControlsLevel.HIDDEN -> progressBarContainer.visibility = View.GONE
            ControlsLevel.DESCRIPTION_DVB -> progressBarContainer.visibility = View.INVISIBLE
            ControlsLevel.DESCRIPTION_OTT -> progressBarContainer.visibility = View.VISIBLE
            ControlsLevel.PLAYBACK_CONTROLS -> progressBarContainer.visibility = View.VISIBLE
            else -> Unit
        }
    }

    /**
     * Without a player this does nothing. updateLiveTime is passed as a callback to the controls.
     */
    private fun startPlaybackIfReady(playWhenReady: Boolean) {
        playbackViewModel.getPlayer()?.let { player ->
            controls.startPlayback(player, playWhenReady, isLiveStartAllowed(), ::updateLiveTime)
        }
    }

    /**
     * Without a player it returns before setting playerReady, so the next "player created" event
     * tries again. The controls' title and subtitle views become the seek bar's position and
     * duration labels.
     */
    private fun attachSeekBar() {
        val player = playbackViewModel.getPlayer() ?: return
        playbackProgressBar.apply {
            setOnKeyListener(keyListener)
            setPlayer(player)
            configure(
                trickPlayAvailable = isTrickplayEnabled(),
                usePlayerControlForFocus = true
            )

            controls.titleView?.let { bindPositionView(it) }
            controls.subtitleView?.let { bindDurationView(it) }
        }
        playerReady = true
    }

    private fun maybeStartPlayback(viewCreated: Boolean, playerCreated: Boolean) {
        if (viewCreated && playerCreated) {
            startPlaybackIfReady(true)
        }
    }

    /**
     * A negative rating means no pictogram. The advisors come from whichever of Episode, Vod,
     * Programme2 or OttLive the item is, and are empty for any other type.
     */
    private fun applyRating(data: MediaItem) {
        if (data.rating >= 0) {
            ratingShown = true
            parentalPictogram.setRating(data.rating, (data as? Episode)?.advisors ?: (data as? Vod)?.advisors ?: (data as? Programme2)?.advisors ?: (data as? OttLive)?.advisors ?: emptyList())
        }
    }

    /**
     * The three controllers that a subclass may replace; the default is the components property.
     */
    data class OtherViewsControllerConfig(
        val bingeWatchingController: BingeWatchingController,
        val zappingListController: ChannelZappingOverlay,
        val timeEventViewsController: PlaybackControlsView2
    )

    /**
     * Twelve widget settings, one for each button or label of the controls.
     */
    data class PlaybackControlsConfig(
        val jumpForwardBtnConfig: WidgetConfig,
        val jumpBackBtnConfig: WidgetConfig,
        val toggleFavoriteBtnConfig: WidgetConfig,
        val playbackSettingsBtnConfig: WidgetConfig,
        val liveBtnConfig: WidgetConfig,
        val showSubtitlesBtnConfig: WidgetConfig,
        val startOverBtnConfig: WidgetConfig,
        val showEpgBtnConfig: WidgetConfig,
        val currentTimeConfig: WidgetConfig,
        val totalTimeConfig: WidgetConfig,
        val playPauseBtnConfig: WidgetConfig,
        val backBtnConfig: WidgetConfig
    ) {
        companion object {
            /**
             * The config as the live controls give it (LivePlayerControlsFragment), each of their widgets one of the
             * buttons and labels above: speed is the settings button, the timeline the start-over button (a jump in
             * the programme's timeline), live subtitles the subtitles button, ends-at the total time, pause the back
             * button; the live progress (its own view, shown by configure) and the audio and subtitle buttons over
             * hidden controls have none, and the favourite and guide (info) buttons stay hidden (the live controls
             * have their own guide button).
             */
            operator fun invoke(
                showSpeed: WidgetConfig,
                showTimeline: WidgetConfig,
                liveProgressVisibility: WidgetConfig,
                audioSubtitleButtonsOnControlsHidden: WidgetConfig,
                timeVisible: WidgetConfig,
                pauseVisibility: WidgetConfig,
                endsAtVisibility: WidgetConfig,
                liveSubtitles: WidgetConfig,
                rewindControlsVisible: WidgetConfig,
                playPauseControlsVisible: WidgetConfig,
                fastForwardControlsVisible: WidgetConfig,
                goToLiveButtonVisibility: WidgetConfig
            ) = PlaybackControlsConfig(
                jumpForwardBtnConfig = fastForwardControlsVisible,
                jumpBackBtnConfig = rewindControlsVisible,
                toggleFavoriteBtnConfig = WidgetConfig(false),
                playbackSettingsBtnConfig = showSpeed,
                liveBtnConfig = goToLiveButtonVisibility,
                showSubtitlesBtnConfig = liveSubtitles,
                startOverBtnConfig = showTimeline,
                showEpgBtnConfig = WidgetConfig(false),
                currentTimeConfig = timeVisible,
                totalTimeConfig = endsAtVisibility,
                playPauseBtnConfig = playPauseControlsVisible,
                backBtnConfig = pauseVisibility
            )
        }
    }

    /**
     * A widget's visibility, its text and the playback types it is shown for; the text defaults to
     * empty and the type list to none.
     */
    data class WidgetConfig(
        val visible: Boolean,
        val text: String = "",
        val visibleForTypes: List<PlaybackType> = emptyList()
    ) {
        companion object {
            /** A widget as the live controls give it: its title is its text, shown for these playback types. */
            operator fun invoke(visible: Boolean, title: String, playbackTypes: List<PlaybackType>) =
                WidgetConfig(visible, title, playbackTypes)
        }
    }

    companion object {
        private val ONE_DAY_MS = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS)
        /**
         * The step for every rewind, forward and key seek: 10 s, which is 10 000 ms.
         */
        private val SEEK_STEP_MS = TimeUnit.SECONDS.toMillis(10L)
        private val FIFTEEN_SECONDS_MS = TimeUnit.SECONDS.toMillis(15L)
        private val ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1L)
        private val formatBuilder = StringBuilder()

        fun getSeekStepMs(): Long = SEEK_STEP_MS
    }
}
