/*
 * Drives a TV player screen: it loads playback parameters and consent data, exposes the result and
 * the UI state as LiveData, and relays user commands to the view as PlayerAction values.
 * setPlaybackData fetches data asynchronously and applies it on the main thread. The view then
 * hands over the player through setPlayer, and the position trackers poll that player once a
 * second to drive the recap, intro and credits overlays. Controls visibility is held in an Rx
 * subject and hidden automatically after a debounce that each postpone request restarts. Playback
 * errors go first to a per-session handler, then to the UI, the error logger and session
 * analytics.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import analyticslisteners.AnalyticsController
import android.net.Uri
import androidx.core.net.toUri
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import pl.draribex.mobile.res.AppResources
import ui.bingewatch.BingeWatchingItemUiModel
import app.catalog.ContentItem
import app.catalog.Product
import com.google.android.exoplayer2.util.Util.normalizeLanguageCode
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.tracker.PositionTracker
import com.ixdador.player.lib.tracker.ProgressTracker
import app.ids.ExtraIds
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.PlayerLanguageSelector
import app.language.SetAudioLanguageUseCase
import app.language.SetSubtitlesLanguageUseCase
import app.dialog.PassAlwaysLiveData
import player.LiveSourceUiModel
import logging.e
import logging.log
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.Programme2
import app.model.episode.Vod
import app.menu.MediaType
import app.menu.SubscriberDetail
import app.analytics2.MuxSessionController
import app.ott.OttLive
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.mobile.domain.model.player.PlaybackSourceRepository
import pl.draribex.mobile.domain.model.player.PlayerConfig
import pl.draribex.mobile.domain.model.player.VideoType
import pl.draribex.mobile.fireAndForget
import pl.draribex.mobile.tv.analytics.player.PlayerAnalyticsTracker
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ControlsLevel as EjectionLevel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackPositionEmitter
import pl.draribex.mobile.tv.ui.gui.playback2.ott.PlaybackDataModel
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlaybackMode
import pl.draribex.mobile.tv.ui.gui.playback2.ott.VideoSessionKeepAlive
import pl.draribex.mobile.tv.ui.gui.playback2.ott.error.toPlayerErrorType
import pl.draribex.mobile.tv.ui.gui.playback2.ott.error.PlayerException
import pl.draribex.mobile.tv.ui.toLiveData
import pl.draribex.mobile.tv.utils.UriUtils
import pl.draribex.mobile.tv.utils.zipWith
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpConsentUseCase
import app.player.PlaybackErrorHandler
import playbackerror.PlaybackErrorLogger
import app.playback.model.PlayerAction
import com.ixdador.player.lib.PlayerState
import app.recommendations.RecommendationsFetcher
import analytics.AnalyticsScreen
import app.catalog2.Serial
import mileren.TrackFormat

/**
 * Holds one playback session at a time; currentPlaybackData, the player, the trackers and the
 * overlay jobs are all replaced or cleared as the session changes.
 */
class PlaybackViewModel(
    private val getLangsForPlayerUseCase: PlayerLanguageSelector,
    private val setAudioLanguageUseCase: SetAudioLanguageUseCase,
    private val setSubtitlesLanguageUseCase: SetSubtitlesLanguageUseCase,
    private val getTCStringUseCase: GetCmpConsentUseCase,
    trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase,
    private val playerAnalyticsMediator: PlayerAnalyticsTracker,
    analyticsController: AnalyticsController,
    private val getPlaybackStartParamsUseCase: PlaybackSourceRepository,
    private val getRecommendationsProductsUseCase: RecommendationsFetcher,
    private val muxPlayerAdapterConnector: MuxSessionController,
    private val liveProgressProvider: PlaybackPositionEmitter,

  ) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController, AnalyticsScreen.Player)) {

  enum class PlayerPanel {
    OTT_PLAYBACK,
    PROGRAMME_LIST,
    RECOMMENDATIONS_LIST,
    SERIES_PANEL,
    SETTINGS,
  }

  /**
   * Overlay shown over the video; creditsData, END and the overlay written by the position polling
   * all use these values.
   */
  enum class OverlayState {
    NONE, RECAP, INTRO, CREDITS, END
  }

  val playbackStateData: MutableLiveData<PlayerState> = MutableLiveData()
  // The playback position in ms of Vod content, published near its start.
  val playbackPosition: MutableLiveData<Long> = MutableLiveData()
  val playerErrorData: MutableLiveData<PlayerException> = MutableLiveData()
  val playbackDataSource: MutableLiveData<PlaybackDataModel?> = MutableLiveData()
  val creditsData: MutableLiveData<OverlayState> = MutableLiveData()
  val subtitleAvailableData: MutableLiveData<Boolean> = MutableLiveData()
  val playbackControlsData: MutableLiveData<EjectionLevel> = MutableLiveData()
  val playbackFlagsData: MutableLiveData<Boolean> = MutableLiveData()
  val languagesData: MutableLiveData<Pair<String, String>> = MutableLiveData()
  /**
   * Written only from setPlayer, and only when the player instance actually changes.
   */
  private val playerAvailable = MutableLiveData<Boolean>()

  /**
   * Pairs the current playback data with the player-availability flag.
   */
  val languagesLive: LiveData<Pair<PlaybackDataModel?, Boolean?>> = playbackDataSource.zipWith(playerAvailable)

  val recommendationsState = MutableLiveData<RecommendationsDataState>()

  val playerPanelState = PassAlwaysLiveData(
    listOf(
      PlayerPanel.SERIES_PANEL,
      PlayerPanel.RECOMMENDATIONS_LIST,
      PlayerPanel.PROGRAMME_LIST
    )
  )

  val controlsState = MutableLiveData<PlayerAction>()

  /**
   * Each emission only restarts the auto-hide countdown; the Unit value itself is ignored.
   */
  private val autoHideControlsSubject = BehaviorSubject.createDefault(Unit)
  /**
   * Seeded with true so combineLatest in init emits as soon as it subscribes, starting the first
   * countdown.
   */
  private val autoHideEnabledSubject = BehaviorSubject.createDefault(true)

  /**
   * Current controls level, starting at PLAYBACK_CONTROLS; showControls, showMoreControls,
   * setControlsLocked and the auto-hide timer all write it.
   */
  private val ejectionLevelSubject = BehaviorSubject.createDefault<EjectionLevel>(
    EjectionLevel.PLAYBACK_CONTROLS
  )

  /**
   * Repeated identical levels are dropped so observers only react to real changes.
   */
  val controlsLive = ejectionLevelSubject.distinctUntilChanged().toLiveData(
    BackpressureStrategy.LATEST
  )

  private val subscriberDetailSubject = BehaviorSubject.create<SubscriberDetail>()
  val liveDataSubtitles = subscriberDetailSubject.toLiveData(BackpressureStrategy.LATEST)

  private val overlayStateData = MutableLiveData<OverlayState>()
  val subtitlesLive: LiveData<OverlayState> = overlayStateData

  private val recommendationsSource = MutableLiveData<List<BingeWatchingItemUiModel>?>(null)
  val playbackTitleLive: LiveData<List<BingeWatchingItemUiModel>?> = recommendationsSource

  val playbackFlagsLive: LiveData<Boolean> = MutableLiveData()

  private var player: IxdaDorPlayer? = null

  var selectedTrack: TrackFormat.TextTrackFormat? = null
    private set

  val posterUri = ObservableField<Uri>(Uri.EMPTY)

  var currentPlaybackData: PlaybackDataModel? = null
    private set
  var currentPlayerPanel: PlayerPanel? = null

  /**
   * Recreated for every applied session, so each new item starts with a fresh handler.
   */
  private var playerErrorResolver: PlaybackErrorHandler? = null


  /**
   * Set by suspendIfNotLive and consumed once by restoreIfSuspended.
   */
  private var autoHideSuspended: Boolean = false
  private var keepControlsVisible: Boolean = false

  /**
   * Both trackers are created lazily and only while null; stopTrackers must null them before
   * tracking can start again.
   */
  private var creditsTracker: PositionTracker? = null
  private var liveTracker: ProgressTracker? = null

  var isControlsLocked = false
    private set
  var isControlsEnabled = false
    private set

  private val playbackDisposables = CompositeDisposable()

  private val playbackErrorLogger = PlaybackErrorLogger()

  /**
   * The analytics tracker is initialised before anything else in the view model uses it.
   */
  init {
    playerAnalyticsMediator.init()

    trackSubscriberDetailUseCase.trackSubscriberDetail()
      .subscribe { subscriberDetailSubject.onNext(it) }
      .addTo(disposables)

    // every postpone request restarts the countdown after which the controls get hidden
    Observable.combineLatest(
      autoHideControlsSubject, autoHideEnabledSubject,
      BiFunction<Unit, Boolean, Boolean> { _, enabled -> enabled }
    )
      .debounce(debounceSeconds, TimeUnit.SECONDS)
      .subscribe {
        if (it) {
          showControls(EjectionLevel.HIDDEN, setAutoHide = false)
        }
      }
      .addTo(disposables)
  }

  fun onPlaybackState(playbackState: PlayerState) {
    playbackStateData.postValue(playbackState)
  }

  /**
   * The handler gets the first chance at the error; a PlayerException is posted to the UI only
   * when there is no handler or it returns false. The logger always receives the outcome. Only
   * fatal errors are also reported to the session analytics.
   */
  fun onPlaybackError(playbackError: PlaybackError) {
    var isHandled = false
    val errorExRequested = playerErrorResolver?.let {
      isHandled = it.handlePlaybackError(playbackError, player)
      isHandled
    } ?: false
    if (!errorExRequested) {
      playerErrorData.postValue(PlayerException(
        type = playbackError.errorCode.toPlayerErrorType(),
        playerErrorCode = playbackError.errorCode.number
      ))
    }
    playbackErrorLogger.report(
      playbackError,
      isHandled,
      currentTrackData,
    )
    if (playbackError.isFatal) {
      muxPlayerAdapterConnector.reportError(
        playbackError.errorCode.number,
        playbackError.errorCode.name,
      )
    }
  }

  /**
   * Resolution changes go to analytics only. Audio and text choices are saved as preferred
   * languages without waiting for the result. A text track with an empty language posts false to
   * subtitleAvailableData, so the UI treats it as subtitles being off.
   */
  fun onTrackFormatChanged(trackFormat: TrackFormat) {
    if (trackFormat is TrackFormat.ResolutionTrackFormat) {
      playerAnalyticsMediator.getListener().onQualitySelected(trackFormat)
    } else if (trackFormat is TrackFormat.AudioTrackFormat) {
      setAudioLanguageUseCase.setAudioLanguage(trackFormat.language)
        .fireAndForget()
    } else if (trackFormat is TrackFormat.TextTrackFormat) {
      // Only language tracks are remembered; other text formats leave the previous selectedTrack
      // in place.
      if (trackFormat is TrackFormat.TextTrackFormat.LanguageTextTrackFormat) {
        selectedTrack = trackFormat
      }
      setSubtitlesLanguageUseCase.setSubtitlesLanguage(trackFormat.language)
        .fireAndForget()
      subtitleAvailableData.postValue(trackFormat.language.isNotEmpty())
    } else {
      log("unknown track format")
    }
  }

  fun resetPlayback() {
    playerAnalyticsMediator.reportStart()
  }

  /**
   * Cancelling, detaching and nulling each tracker lets startCreditsTracking and
   * startProgressTracking attach new trackers to the next player.
   */
  fun stopTrackers() {
    creditsTracker?.let {
      it.cancelJob()
      it.detach()
      creditsTracker = null
    }

    liveTracker?.let {
      it.cancelJob()
      it.detach()
      liveTracker = null
    }
  }

  fun showProgrammeList() {
    playerPanelState.postValue(PlayerPanel.PROGRAMME_LIST)
  }

  fun showSettings() {
    playerPanelState.postValue(PlayerPanel.SETTINGS)
  }

  // Loads the current item's playback data again, in the same player mode.
  fun reload() {
    currentPlaybackData?.let { setPlaybackData(it.product.id, it.product.type, it.playerMode, MediaType.VIDEO, it.videoType) }
  }

  fun clearPlaybackData() {
    // Setting null re-arms loadRecommendationsOnce, which fetches only while the value is null.
    recommendationsSource.value = null
  }

  fun hideControlsPermanently() {
    controlsState.postValue(PlayerAction.PauseAction)
    isControlsEnabled = false
  }

  fun enableAutoHideControls(enabled: Boolean) {
    log( "enableAutoHideControls: $enabled")
    autoHideEnabledSubject.onNext(enabled)
  }

  /**
   * Only posts the request; the observer performs the seek and decides from showControls whether
   * to reveal controls.
   */
  fun seekTo(position: Long, showControls: Boolean = true) {
    controlsState.postValue(PlayerAction.SeekAction(position, showControls))
  }

  fun requestPlaybackStart() {
    controlsState.postValue(PlayerAction.ResumeAction)
  }

  fun getBookmarkStartTime(): Int? {
    return currentPlaybackData?.bookmarkStartTime
  }

  // live content is never paused here
  fun suspendIfNotLive() {
    // Posts a resume action and marks the state so that restoreIfSuspended later posts NextAction
    // exactly once.
    if (!isLiveContent()) {
      requestPlaybackStart()
      autoHideSuspended = true
    }
  }

  fun requestOverlayHide() {
    showControls(EjectionLevel.HIDDEN, setAutoHide = false)
    controlsState.postValue(PlayerAction.StopAction)
    isControlsEnabled = true
  }

  fun pauseAutoSkip() {
    controlsState.postValue(PlayerAction.NextAction)
  }

  fun restoreIfSuspended() {
    if (autoHideSuspended) {
      pauseAutoSkip()
      autoHideSuspended = false
    }
  }

  /**
   * Reads the product of the currently applied session; any other product type returns null.
   */
  fun getChannelId(): Int? {
    val product = currentTrackData
    return when (product) {
      // ProgrammeConverter keeps the programme's live (channel) id in episodeNumber.
      is Programme2 -> product.episodeNumber
      is OttLive -> product.id
      else -> null
    }
  }

  fun resumeAutoSkip() {
    controlsState.postValue(PlayerAction.PreviousAction)
  }

  fun requestControlsOverlay() {
    controlsState.postValue(PlayerAction.MuteAction)
  }

  fun requestPlay() {
    controlsState.postValue(PlayerAction.PlayAction)
  }

  fun requestEnd() {
    overlayStateData.postValue(OverlayState.END)
  }

  fun postponeAutoHideControls() {
    log("postponeAutoHideControls")
    autoHideControlsSubject.onNext(Unit)
  }

  fun requestPlayerRelease() {
    muxPlayerAdapterConnector.stop()
  }

  /**
   * While controls are locked, the call is ignored completely, including the auto-hide postpone.
   * Passing setAutoHide = false changes the level without restarting the countdown, as the
   * auto-hide timer itself does.
   */
  fun showControls(
    ejectionLevel: EjectionLevel,
    setAutoHide: Boolean = true
  ) {
    log("showControls ejection level set ${ejectionLevel.name} $isControlsLocked")
    if (!isControlsLocked) {
      if (setAutoHide) {
        postponeAutoHideControls()
      }
      ejectionLevelSubject.onNext(ejectionLevel)
    }
  }

  /**
   * The old keep-alive is stopped before the new request, so no session is prolonged while data
   * loads. Source parameters and the consent string are zipped, so both must succeed. The
   * keep-alive is set for the new session and the data applied on the main thread. Failures are
   * logged and posted to liveEvents instead.
   */
  fun setPlaybackData(
    videoId: Int,
    productType: Product.ProductType,
    playerMode: OttPlaybackMode,
    mediaSourceType: MediaType,
    videoType: VideoType,
  ) {
    log("setPlaybackData: $videoId")
    VideoSessionKeepAlive.stopKeepAlive()
    getPlaybackStartParamsUseCase(videoId, productType, mediaSourceType, videoType)
      .zipWith(getTCStringUseCase.execute()) { params, tcString -> PlaybackDataModel(
        product = params.product,
        videoType = videoType,
        bookmarkStartTime = params.bookmarkStartTime,
        config = params.config,
        playList = params.playList,
        drmHeaders = params.drmHeaders,
        liveStripeConfig = params.liveStripeConfig,
        tcString = tcString,
        previewStripeConfig = params.previewStripeConfig,
        previewStripes = params.previewStripes,
        playerMode = playerMode,
      )
    }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          log("Configuration with current videoSession data: ${it.config.videoSession.id}")
          VideoSessionKeepAlive.setSession(it.config.videoSession.id, it.config.videoSession.prolongUrl)

          applyPlaybackData(it)
        },
        {
          e(it)
          liveEvents.postValue(it)
        }
      )
      .addTo(disposables)
      .addTo(playbackDisposables)
  }

  fun getPlayer(): IxdaDorPlayer? = player

  fun setPlayer(player: IxdaDorPlayer?) {
    // Passing the same instance again does nothing, so playerAvailable is not posted twice.
    if (player == this.player) {
      return
    }

    this.player = player
    playerAvailable.postValue(player != null)
  }

  fun setAutoHideControls(keepControlsVisible: Boolean) {
    this.keepControlsVisible = keepControlsVisible
  }

  fun startProgressTracking() {
    // Requires a player; if none is set yet the call does nothing and must be repeated once
    // setPlayer has run.
    if (liveTracker == null) {
      player?.run {
        liveTracker = ProgressTracker().apply {
          setPlayer(this@run)
          startProgressPolling(
            { progress -> liveProgressProvider.emitPosition(progress.currentTime) },
            1L,
            TimeUnit.SECONDS,
          )
        }
      }
    }
  }

  /**
   * Polls the player once a second and sets the overlay from the position in whole seconds. Recap
   * wins over credits, and credits win over intro. Example: recap 10–40 s at 25 s calls
   * startRecap. An episode of 1,800,000 ms with no configured credits time gets credits from
   * (1,800,000 − 8,000) / 1000 = 1792 s.
   */
  fun startCreditsTracking(config: PlayerConfig, isAndroidTv: Boolean) {
    if (creditsTracker == null) {
      player?.run {
        creditsTracker = PositionTracker().apply {
          setPlayer(this@run)
        }
        var creditStartTime: Int? = null
        creditsTracker!!.startPositionPolling( { currentPosition, _ ->
            val positionSeconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition)

            // Computed once per tracker; if it resolves to null, the next tick while not playing
            // tries again.
            if (creditStartTime == null && isPlaying != true) {
              creditStartTime = (config.creditsTime ?: getAutoSkipSeconds(duration))
            }

            // recap wins over credits, credits win over intro
            when {
              // While the player reports playing, no branch writes the overlay, so it keeps its
              // last value.
              isPlaying == true -> OverlayState.NONE
              config.recap != null
                && positionSeconds >= config.recap!!.startTime!!
                && positionSeconds < config.recap!!.endTime!! -> startRecap(isAndroidTv)
              creditStartTime != null && positionSeconds >= creditStartTime!! ->
                overlayStateData.value = OverlayState.CREDITS
              config.intro != null
                && positionSeconds >= config.intro!!.startTime!!
                && positionSeconds < config.intro!!.endTime!! ->
                startIntro(isAndroidTv, config.intro!!.minDuration!!.toLong())
              else -> overlayStateData.value = OverlayState.NONE
            }

            // Leaving a window cancels its timer job, so coming back into it starts a fresh timed
            // overlay through startIntro or startRecap.
            config.intro?.let { intro ->
              if (!(positionSeconds < intro.endTime!! && positionSeconds >= intro.startTime!!)) {
                introJob?.cancel()
                introJob = null
              }
            }

            config.recap?.let { recap ->
              if (!(positionSeconds < recap.endTime!! && positionSeconds >= recap.startTime!!)) {
                recapJob?.cancel()
                recapJob = null
              }
            }

          }, 1L, TimeUnit.SECONDS
        )
      }
    }
  }

  private val ejectionLevelValue
    get() = ejectionLevelSubject.value

  val currentTrackData: MediaItem?
    get() = currentPlaybackData?.product

  fun isLiveContent(): Boolean {
    return currentTrackData?.type == Product.ProductType.OTT_LIVE
        || currentTrackData?.type == Product.ProductType.LIVE
  }

  /**
   * Example: live content at 9,000 ms gives true; at 0 ms, which includes having no player, or at
   * 15,001 ms it gives false.
   */
  val isNearLiveStart: Boolean
    get() = isLiveContent()
      && (1L .. 15000L).contains(playerPositionMs)

  fun loadPreferredLanguages(
    audioTracks: List<String>,
    subtitleTracks: List<String>
  ) {
    // Languages are normalized with ExoPlayer's code normalizer; failures are ignored and
    // languagesData keeps its previous value.
    getLangsForPlayerUseCase.normalizeLanguages(
      audioTracks, subtitleTracks, ::getNormalizedLangCode
    ).subscribe({ (audio, subtitles) ->
      languagesData.postValue(audio to subtitles)
    }, {

    }).addTo(disposables)
  }

  private fun getNormalizedLangCode(lang: String): String {
    return normalizeLanguageCode(lang)
  }

  /**
   * Truncates toward zero, so 7,999 ms becomes 7 s; null in gives null out.
   */
  private fun toSecondsInteger(arg: Long?): Int? {
    return arg?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
  }

  // episodes fall back to credits starting 8 seconds before the end
  private fun getAutoSkipSeconds(duration: Long?): Int? {
    // Reads the published playbackDataSource value rather than currentPlaybackData, and returns
    // null unless the product is an Episode with a positive duration.
    val playbackData = playbackDataSource.value

    return if (playbackData?.product is Episode && duration!= null && duration > 0 && duration != null) {
      toSecondsInteger(duration - 8000)
    } else  {
      null
    }
  }

  /**
   * Each job times one appearance of its overlay; a non-null job means the overlay was already
   * shown in the current window.
   */
  private var recapJob: Job? = null
  private var introJob: Job? = null

  /**
   * On first entry to the window the intro shows and a timer clears it after minDuration seconds.
   * On later ticks it stays visible while ejection is allowed, and is cleared once the timer has
   * finished; otherwise the value is left unchanged.
   */
  private fun startIntro(isAndroidTv: Boolean, minDuration: Long) {

    if (introJob == null) {
      overlayStateData.value = OverlayState.INTRO

      introJob = viewModelScope.launch {
        delay(TimeUnit.SECONDS.toMillis(minDuration))

        overlayStateData.value = OverlayState.NONE
      }
    } else {
      if (isEjectionAllowed(isAndroidTv, ejectionLevelValue)) {
        overlayStateData.value = OverlayState.INTRO
      } else if (introJob?.isCompleted == true) {
        overlayStateData.value = OverlayState.NONE
      }
    }
  }

  /**
   * Same flow as startIntro, but with a fixed 5 second display time.
   */
  private fun startRecap(isAndroidTv: Boolean) {
    if (recapJob == null) {
      overlayStateData.value = OverlayState.RECAP

      recapJob = viewModelScope.launch {
        delay(TimeUnit.SECONDS.toMillis(5L))

        overlayStateData.value = OverlayState.NONE
      }
    } else {
      if (isEjectionAllowed(isAndroidTv, ejectionLevelValue)) {
        overlayStateData.value = OverlayState.RECAP
      } else if (recapJob?.isCompleted == true) {
        overlayStateData.value = OverlayState.NONE
      }
    }
  }

  /**
   * Only Android TV showing PLAYBACK_CONTROLS or DESCRIPTION_OTT keeps the recap or intro overlay
   * visible past its timer.
   */
  private fun isEjectionAllowed(isAndroidTv: Boolean, playbackControlsStateData: EjectionLevel?) =
    isAndroidTv && (playbackControlsStateData == EjectionLevel.PLAYBACK_CONTROLS || playbackControlsStateData == EjectionLevel.DESCRIPTION_OTT)

  private fun addPlaybackTrackers(product: MediaItem?, ) {
    val playbackTrackers = ArrayList<LiveSourceUiModel>()
    // Marks the shared FIRST_SOURCE model as selected for OTT live products.
    if (product is OttLive) {
      val firstSourceModel = LiveSourceUiModel.FIRST_SOURCE
      firstSourceModel.isSelected = true
      playbackTrackers.add(firstSourceModel)
    }
  }

  override fun onCleared() {
    playerAnalyticsMediator.stop()
    super.onCleared()
  }

  /**
   * Zero when no player is set.
   */
  private val playerPositionMs get() = player?.contentPosition ?: 0L

  /**
   * Publishing null before the new data makes observers see a reset even when consecutive items
   * compare equal. setValue delivers both values synchronously, so this must run on the main
   * thread, as setPlaybackData ensures.
   */
  private fun applyPlaybackData(playbackData: PlaybackDataModel) {
    // Only ContentItem products provide a cover.
    posterUri.set(Uri.parse((playbackData.product as? ContentItem)?.imageCover16x9Uri ?: ""))
    this.currentPlaybackData = playbackData

    playerAnalyticsMediator.startSession(playbackData)

    this.playbackDataSource.value = null
    playerPanelState.value = PlayerPanel.OTT_PLAYBACK

    playbackDataSource.value = playbackData

    playerErrorResolver = PlaybackErrorHandler()

    addPlaybackTrackers(playbackData.product)
  }

  /**
   * An empty list marks a fetch as in flight or done, so repeated calls do nothing. After an error
   * the list stays empty and nothing is refetched until clearPlaybackData.
   */
  fun loadRecommendationsOnce(seriesId: Int?) {
    if (recommendationsSource.value != null) {
      return
    }
    recommendationsSource.value = emptyList()

    currentPlaybackData?.product?.let { product ->
      // episodes and series are recommended by their series id, -123 when it is not known
      val recommendations = if (product.type != Product.ProductType.EPISODE && product.type != Product.ProductType.SERIAL) {
        getRecommendationsProductsUseCase.getRecommendations(product.id, product.type, 10)
      } else {
        getRecommendationsProductsUseCase.getRecommendations(seriesId ?: -123, Product.ProductType.SERIAL, 10)
      }
      recommendations
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe({
          recommendationsSource.value = it.map { item ->
            val uri = (item as? Vod)?.imageCover16x9Uri?.toUri() ?: (item as? Serial)?.imageCover16x9Uri?.toUri()
            BingeWatchingItemUiModel(item.id, item.title, uri, item.type)
          }
        }, ::e)
        .addTo(disposables)
    }
  }

  fun setSessionPlayer(player: Player) {
    playerAnalyticsMediator.getListener().bindPlayerFallback(player)
  }

  /**
   * The listener is reset before binding, so events from the old player are not mixed into the new
   * session.
   */
  fun replacePlayer(player: Player) {
    playerAnalyticsMediator.getListener().reset()
    playerAnalyticsMediator.getListener().bindPlayerFallback(player)
  }

  fun sendPlaybackDataToPlayer(playbackData: PlaybackDataModel) {
    // Does nothing until both the player and its underlying ExoPlayer exist.
    player?.getExoPlayer()?.run {
      muxPlayerAdapterConnector.play(this, playbackData.product, playbackData.videoType)
    }
  }

  /**
   * Steps one level deeper from the current level, with the next level chosen by the current
   * product type.
   */
  fun showMoreControls() {
    // if controls are locked or description ott is shown attempt to show next ones will be ignored
    if (isControlsLocked || controlsLive.value == EjectionLevel.DESCRIPTION_OTT) {
      return
    }

    ejectionLevelValue?.run {
      val nextLevel = moreEjected(currentPlaybackData?.product?.type)
      log( "showMoreControls ejection level up to ${nextLevel.name}")
      ejectionLevelSubject.onNext(nextLevel)
    }
  }

  fun isControlsShown(): Boolean {
    return ejectionLevelValue != EjectionLevel.HIDDEN
  }

  /**
   * Returns null for a missing or empty VMAP URL; otherwise the consent string is appended to it.
   */
  fun buildPlaybackUri(playbackDataModel: PlaybackDataModel): Uri? {
    val vmapUrl: String = playbackDataModel.config.vmapUrl ?: return null

    return if (vmapUrl.length > 0) {
      UriUtils.appendTcString(vmapUrl.toUri(), playbackDataModel.tcString)
    } else null
  }

  /**
   * Locking forces the controls hidden; unlocking does not show them again, the next showControls
   * call does.
   */
  fun setControlsLocked(value: Boolean) {
    isControlsLocked = value

    if (value) {
      ejectionLevelSubject.onNext(EjectionLevel.HIDDEN)
    }
  }

  fun setProgramme(programme: Programme2) {
    muxPlayerAdapterConnector.reportProgramme(programme)
  }

  companion object {

    /**
     * Read once from app resources when the class loads, in whole seconds.
     */
    private val debounceSeconds = AppResources.resources.getInteger(ExtraIds.autoHideDelay).toLong()
  }
}
