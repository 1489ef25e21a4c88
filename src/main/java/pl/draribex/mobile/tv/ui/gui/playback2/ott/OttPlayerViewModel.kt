/*
 * Connects an IxdaDorPlayer and an IMA ads controller to the shared PlaybackViewModel, forwarding
 * player state, errors and VOD position into it. initPlayer creates the ads controller, then the
 * player, and registers the state, error and position listeners on it; release removes those
 * listeners and the bookmark tracker. When the player reports ENDED with tracks loaded,
 * onPlaybackCompleted chooses what follows: a Programme2 looks up and plays the next live
 * programme, while episodes either end or post nextProgrammeSignal. For the settings view, track
 * lists are cut to one highest-bitrate track per height, sorted by descending bitrate, with the
 * auto track first and other tracks after.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.ixdador.player.lib.AllowedHostsConfig
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.tracker.PositionTracker
import com.ixdador.ui.view.PlayerSettingsView
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ads.ImaAdsController
import app.error.TrackingApiConfig
import app.catalog.ContentItem2
import menu.DeviceInfoRepo
import host.PlayerHost
import listener.ErrorListener as PlayerErrorListener
import listeners.PositionListener
import logging.Logger
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.Programme2
import app.model.episode.Vod
import app.playback.model.PlayerEvent
import com.ixdador.player.lib.PlayerState
import pl.draribex.mobile.domain.analytics.crashlytics.CrashlyticsLogger
import pl.draribex.mobile.domain.interactor.ixdador.product.NextProgrammeInteractor
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.domain.model.player.StreamFormat
import pl.draribex.mobile.tv.ui.BaseViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackConfigProvider
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.ott.exo2.bookmark.BookmarkTracker
import app.media.labelFor
import app.playback.listener.PlayerStateListener
import pl.galverex.android.i18n.I18nManager
import player.FormatSelector
import player.FormatUiModel
import strings.ResourceIds
import tracking.send
import trackingdata.CustomDataHolder
import trackingdata.TrackingConfig
import mileren.TrackFormat
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The player stays null until initPlayer runs, so sendTracking, which dereferences it with !!,
 * must be called only after initPlayer.
 */
class OttPlayerViewModel(
    app: Application,
    private val playbackVM : PlaybackViewModel,
) : BaseViewModel(app) {

    /**
     * Assigned only in initIxdaDor and readable from outside.
     */
    var player: IxdaDorPlayer? = null
        private set
    private var adsController: ImaAdsController? = null
    /**
     * Holds at most one tracker; attachPlayer detaches and replaces any previous one.
     */
    private var bookmarkTracker: BookmarkTracker? = null

    private var positionTracker: PositionTracker? = null
    var trackList: List<TrackFormat>? = null
    var adaptive: Boolean = false

    /**
     * Keyed by ExoPlayer track-type constants, and only the C.TRACK_TYPE_VIDEO entry is read
     * below. combineLatest emits only after all three subjects have each emitted at least once.
     */
    private val formatListSubject = BehaviorSubject.create<Map<Int, List<Format>>>()
    private val adaptiveSubject = BehaviorSubject.create<Boolean>()
    private val currentFormatSubject = BehaviorSubject.create<List<Format>>()

    /**
     * Posted when playback should move on but this class started no next item itself.
     */
    val nextProgrammeSignal = MutableLiveData<Unit>()
    /**
     * True while an ad is playing and false once content resumes, so the UI can react to ads.
     */
    private val settingsTriggerData = MutableLiveData<Boolean>()
    val settingsTrigger: LiveData<Boolean>
        get() = settingsTriggerData

    /**
     * Koin resolves these lazily on first use, and the companion shares them across all instances.
     */
    companion object : KoinComponent {
        private val nextProgrammeInteractor by inject<NextProgrammeInteractor>()
        private val deviceInfoRepo by inject<DeviceInfoRepo>()
    }

    init {
        // Builds quality items from the latest formats; the mapped stream is not subscribed to
        Observable
            .combineLatest(
                currentFormatSubject,
                formatListSubject,
                adaptiveSubject,
                { l, m, isAdaptive -> Triple(l, m, isAdaptive) }
            )
            .map {
                val currentFormats = it.first
                val formatsMap = it.second
                val isAdaptive = it.third

                Logger.d("combineLatest(currentFormatSubject, formatListSubject) ${currentFormats.size} ${formatsMap.size}")

                // A map without a video entry gives an empty list and therefore no quality items.
                val videoFormats = formatsMap[C.TRACK_TYPE_VIDEO] ?: emptyList()
                val qualityMap = FormatSelector.bestPerQuality(videoFormats)

                // With adaptive playback no item is marked selected; otherwise an item is selected
                // when the current formats contain that quality's format.
                val formatItems = qualityMap.map { quality ->
                    FormatUiModel.fromQuality(
                        resources,
                        quality.key,
                        quality.value,
                        if (isAdaptive) false else currentFormats.contains(quality.value)
                    )
                }
            }
    }

    /**
     * ENDED can arrive before any tracks are known; completion handling runs only if at least one
     * track group is loaded, and a null player counts as zero.
     */
    private fun refreshTracksIfLoaded() {
        val trackCount = player?.getExoPlayer()?.currentTracks?.groups?.size ?: 0
        if (trackCount > 0)
            onPlaybackCompleted()
    }

    /**
     * For fixed tracks 720p@3M, 720p@5M and 1080p@8M plus an auto track, grouping by height keeps
     * 720p@5M and 1080p@8M. Sorting gives [1080p, 720p], and the auto track is inserted at index
     * 0. Non-resolution tracks are dropped here.
     */
    private fun filterBestTracks(
        trackList: List<TrackFormat>,
    ): List<TrackFormat> {
        val formatList = mutableListOf<TrackFormat.ResolutionTrackFormat>()

        trackList
            .filterIsInstance<TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat>()
            .groupBy { it.height }
            .forEach { entry ->
                var maxBitrateTrack: TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat? = null

                entry.value.forEach { track ->
                    if (maxBitrateTrack == null || maxBitrateTrack!!.bitrate < track.bitrate) {
                        maxBitrateTrack = track
                    }
                }

                maxBitrateTrack?.let { formatList.add(it) }
            }

        formatList.sortWith(BitrateDescComparator())
        // Only the first auto track found is kept, always in the first position.
        trackList.firstOrNull { it is TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat }?.apply {
            formatList.add(0, this as TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat)
        }

        return formatList
    }

    //region Ads
    private fun onImaError(it: ImaAdsController.AdSignal.AdErrorSignal) {
        Logger.d("On IMA error received: ${it.adError.error}")
    }

    private fun onImaEvent(it: ImaAdsController.AdSignal.AdEventSignal) {
        val adEvent = it.adEvent

        when (adEvent.type) {
            // postValue hands the value to the main thread, so these callbacks need not run on it.
            AdEvent.AdEventType.STARTED,
            AdEvent.AdEventType.RESUMED -> {
                settingsTriggerData.postValue(true)
                playbackVM.setControlsLocked(true)
            }

            // This is the only event that unlocks the controls after an ad has locked them.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                settingsTriggerData.postValue(false)
                playbackVM.setControlsLocked(false)
            }

            else -> {}
        }

        Logger.d("On IMA event received: ${adEvent.type}")
    }

    /**
     * These are kept as fields so that initAdsLoader attaches the same instances to each new
     * controller.
     */
    private val adEventListener = ImaAdsController.AdEventListener { onImaEvent(it) }
    private val adErrorListener = ImaAdsController.AdErrorListener { onImaError(it) }
    // endregion Ads

    // region PlayerView
    private fun onPlaybackStateChanged(state: Player.PlayerState) {
        // The !! relies on state callbacks arriving only after initIxdaDor has assigned the
        // player.
        val playerState = PlayerState(
            isPlaying = state == Player.PlayerState.PLAYING,
            isPaused = state == Player.PlayerState.PAUSED,
            isLive = player!!.isLive,
            isBuffering = state == Player.PlayerState.BUFFERING,
        )

        playbackVM.onPlaybackState(playerState)

        // Matches on the enum name; ENDED is the only state that triggers an action.
        when (state.name) {
            Player.PlayerState.IDLE.toString() -> {}
            Player.PlayerState.PLAYING.toString() -> {}
            Player.PlayerState.BUFFERING.toString() -> {}
            Player.PlayerState.PAUSED.toString() -> {}
            Player.PlayerState.ENDED.toString() -> refreshTracksIfLoaded()
            else -> {}
        }
    }

    private fun onPlaybackCompleted() {
        val track = playbackVM.currentTrackData
        val playbackData = playbackVM.currentPlaybackData
        val videoType = playbackData?.videoType

        when {
            // Live programmes try to continue with the next scheduled programme.
            track is Programme2 -> observeNextProgramme(track)

            track is Episode || track is BaseProgramme -> {
                // When the credits overlay is showing, playback ends instead of offering the next
                // item.
                if (playbackVM.subtitlesLive.value == PlaybackViewModel.OverlayState.CREDITS) {
                    playbackVM.requestEnd()
                } else {
                    nextProgrammeSignal.postValue(Unit)
                }
            }

            else -> CrashlyticsLogger.logMessageException(
                "OttPlaybackViewModel - $track not handled in onPlaybackCompleted",
                OttPlaybackViewModelOnPlaybackCompletedException()
            )
        }
    }

    private fun observeNextProgramme(programme: Programme2) {
        // The lookup is subscribed on the io scheduler. When no next programme is found, the
        // UI falls back to nextProgrammeSignal. Errors are only logged.
        val disposable = nextProgrammeInteractor.findNextProgramme(programme)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { nextProgramme ->
                    nextProgramme.getOrNull()?.let { playProgramme(it) }
                        ?: nextProgrammeSignal.postValue(Unit)
                },
                {
                    Logger.e(it)
                }
            )

        // It is tracked in the base class's disposables rather than left unowned.
        disposables.add(disposable)
    }

    private fun playProgramme(programme: Programme2) {
        // buildLiveConfig returns a PlayerEvent, and only a Config result starts playback.
        val config = get<PlaybackConfigProvider>().buildLiveConfig(programme)

        if (config is PlayerEvent.Config) {
            // Switches the shared playback data to the next programme in LIVE mode before setting
            // the programme itself.
            playbackVM.setPlaybackData(
                videoId = config.id,
                productType = config.type,
                playerMode = OttPlaybackMode.LIVE,
                mediaSourceType = config.mediaType,
                videoType = config.videoType,
            )

            playbackVM.setProgramme(programme)
        } else {
            nextProgrammeSignal.postValue(Unit)
        }
    }

    private fun onPlaybackError(playbackError: PlaybackError) {
        // Fatal errors go to playbackVM to handle. Non-fatal ones are only logged, with
        // Throwable("unknown") standing in for a null cause.
        if (playbackError.isFatal) {
            playbackVM.onPlaybackError(playbackError)
        } else {
            Logger.e(
                playbackError.cause,
                "nonfatal error: $playbackError",
            )
            CrashlyticsLogger.logMessageException(
                "nonfatal playback error dev ${playbackError.message}",
                playbackError.cause ?: Throwable("unknown"),
            )
        }
    }

    //endregion

    fun releaseBookmark() {
        // The tracker is detached from the player before the reference is dropped, so it stops
        // receiving analytics events.
        bookmarkTracker?.let {
            player?.removeAnalyticsListener(it)
        }

        bookmarkTracker = null
    }

    /**
     * Removes every listener that initIxdaDor registered, plus the bookmark tracker; the player
     * reference itself is kept.
     */
    fun release() {
        positionTracker?.detach()
        releaseBookmark()
        player?.removeStateListener(playbackStateListener)

        player?.removeErrorListener(playerErrorListener)
        player?.removePositionListener(positionListener)
    }

    fun setTrackFormatItemMapper(
        settingsView: PlayerSettingsView,
        context: Context,
    ) {
        // Produces label-to-track pairs in this order: auto, then fixed resolutions by descending
        // bitrate, then visible non-resolution tracks such as audio and subtitles.
        settingsView.setTrackFormatItemMapper { trackList ->
            val onlyPlayableTracks = trackList.filter { it.visible }
            val qualityTracks = filterBestTracks(onlyPlayableTracks)
            val otherTracks = onlyPlayableTracks.filter { it !is TrackFormat.ResolutionTrackFormat }

            val tracks = ArrayList<TrackFormat>()
            tracks.addAll(qualityTracks)
            tracks.addAll(otherTracks)

            tracks.map { track ->
                val trackName = track.labelFor(context)
                trackName to track
            }
        }
    }

    fun attachPlayer(
        item : MediaItem,
        videoType: PlaybackType,
    ) {
        releaseBookmark()

        // If the player is still null, the tracker is created but never attached to it.
        bookmarkTracker = BookmarkTracker(item, videoType)
        player?.addAnalyticsListener(bookmarkTracker!!)
    }

    // Prefers the HEVC stream when it is available and the device supports it
    fun getStreamSource(playbackData: PlaybackDataModel): Pair<StreamFormat, Uri> {
        val dashUrl = playbackData.playList.dashUrl
        val dashHevcUrl = playbackData.playList.dashHevcUrl
        // HEVC is chosen only when its URL is non-blank and the device reports adaptive playback
        // support. Otherwise the plain DASH URL is parsed, even when that URL is blank.
        val (format, url) = if (!dashHevcUrl.isBlank() && deviceInfoRepo.isAdaptivePlaybackSupported()) {
            Pair(StreamFormat.DASH_HEVC, dashHevcUrl)
        } else {
            Pair(StreamFormat.DASH, dashUrl)
        }
        return Pair(format, Uri.parse(url))
    }

    /**
     * Ads must be set up first, because initIxdaDor reads adsController to build the ads loader
     * config. Without a controller, that config is null.
     */
    fun initPlayer(activity: FragmentActivity) {
        // ADS
        initAdsLoader()
        // IXDADOR
        initIxdaDor(activity)
    }

    fun setPlayer(settingsView: PlayerSettingsView) {
        // This does nothing when called before initPlayer, because the player is still null.
        player?.let {
            settingsView.setPlayer(it)
            settingsView.setHeaderLabels(
                videoText = I18nManager.translate(ResourceIds.playerSettingsQuality),
                subtitleText = I18nManager.translate(ResourceIds.playerSettingsSubtitles),
                audioText = I18nManager.translate(ResourceIds.playerSettingsAudio),
                headerText = "",
            )
        }
    }

    fun sendTracking(
        trackingConfig: TrackingApiConfig,
        product : ContentItem2,
        value : String?,
    ) {
        // A null programmeId or source stays null, a missing channel gives an empty DVB id, and a
        // null value becomes an empty time.
        val configGroup = trackingConfig.configGroup
        val action = trackingConfig.action
        val label = trackingConfig.label
        val programmeId = trackingConfig.programmeId?.toString()
        val source = trackingConfig.source?.toString()
        val contentId = product.id
        val dvId = trackingConfig.channel?.dvbId.orEmpty()
        val title = product.title
        val time = value.orEmpty()
        val duration = product.duration

        val data = CustomDataHolder(
            contentId = contentId,
            dvbId = dvId,
            title = title,
            videoDuration = duration,
            time = time
        )

        val config = TrackingConfig(
            configGroup = configGroup,
            action = action,
            label = label,
            screen = "26010150",
            programmeId = programmeId,
            customData = data,
            source = source,
        )

        // Throws if initPlayer has not run yet.
        config.send(player!!)
    }

    private fun initAdsLoader() {
        // Each call replaces any previous controller with a new one that has both listeners
        // attached.
        adsController = ImaAdsController()
        adsController?.eventListener = adEventListener
        adsController?.let { controller -> controller.errorListener = adErrorListener }
    }

    private val positionListener = object : PositionListener {
        override fun onPositionChanged(max: Long, current: Long, progress: Int) {
            // Only VOD content posts, and only while progress is from 1 to 3 inclusive: progress 2
            // posts the current position, while 0 or 4 do not.
            if (playbackVM.currentTrackData is Vod && progress in 1..3) {
                playbackVM.playbackPosition.postValue(current)
            }
        }
    }

    private val playbackStateListener = PlayerStateListener(::onPlaybackStateChanged)

    private val playerErrorListener: PlayerErrorListener = PlayerErrorListener {
        onPlaybackError(it)
    }

    private fun initIxdaDor(activity: FragmentActivity) {
        // This sets a global host allow-list on IxdaDorPlayer before any player instance is built.
        IxdaDorPlayer.setAllowedHosts(
            AllowedHostsConfig(listOf("stream-one.example", "stream-two.example", "cloudfront.net"))
        )

        // The ads loader config is null when no controller exists. The activity must implement
        // PlayerHost, or the cast throws ClassCastException.
        val player = IxdaDorPlayer(
            getApplication(),
            adsController?.getOrCreateAdsLoaderConfig(getApplication()),
            activity as PlayerHost,
        )
        this.player = player

        // The player is shared with playbackVM before it is created, so the shared model holds it
        // from the start.
        playbackVM.setPlayer(player)

        player.addStateListener(playbackStateListener)

        player.addErrorListener(playerErrorListener)
        player.addPositionListener(positionListener)

        // createPlayer is called last, after the listeners are registered, so they receive its
        // earliest events.
        player.createPlayer()
    }
}

/**
 * Orders tracks by descending bitrate by swapping the arguments to compareValues; comparing 8M
 * with 5M gives a negative result, so 8M sorts first.
 */
class BitrateDescComparator : Comparator<TrackFormat.ResolutionTrackFormat> {

    override fun compare(
        t1: TrackFormat.ResolutionTrackFormat,
        t2: TrackFormat.ResolutionTrackFormat,
    ): Int {
        return compareValues(t2.bitrate, t1.bitrate)
    }
}
