/*
 * Wraps an ExoPlayer instance behind the Player interface and turns its callbacks into the
 * library's own events. createPlayer builds the ExoPlayer with a custom decoder selector, load
 * control and analytics, then attaches internal listeners. Those listeners map ExoPlayer callbacks
 * onto state, play-when-ready, position, volume, ad cue point and track events, and fan each one
 * out to the registered listener sets. setDataSource turns a DataSourceDescription into a
 * MediaSource by resolving the stream type and choosing a DASH, HLS or progressive factory. It
 * then adds timeshift query parameters, DRM, ads and side-loaded subtitles, hands the source to
 * the player and prepares it. As a LifecycleObserver the wrapper creates and releases the player
 * around start and stop on API 24 and up, and around resume and pause below that. release empties
 * every listener set and drops the ExoPlayer, while the DefaultTrackSelector is shared by every
 * player instance the wrapper builds.
 */
package com.ixdador.player.lib

import android.content.Context
import android.net.Uri
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.tracker.PlaybackTracker
import app.player.error.PlaybackErrorListener
import app.player.error.PlayerErrorCode
import app.player.error.RetryPolicy
import listeners.AdCuePointsListener
import listeners.DashManifestListener
import listeners.PlayWhenReadyListener
import listener.ErrorListener
import app.playback.listener.PlayerStateListener
import listeners.PositionListener
import listeners.RenderListener
import listener.EventListener
import listeners.VolumeListener
import player.dash.UtcTimingManifestBuilder
import mileren.TrackFormat
import mileren.MileRenProvider
import app.media.withoutQueryParameters
import app.player2.DrmUuidMapper
import app.player2.Logger
import app.player2.StreamTypeResolver
import app.player2.SubtitleMimeTypes
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Ad insertion needs both adsLoader and adViewProvider; createAdsMediaSource returns null when
 * either is missing. userAgent is used only for DRM license requests, while dataSourceFactory
 * feeds the per-format factories, the subtitle sources and the DefaultMediaSourceFactory made in
 * createPlayer.
 */
class IxdaDorPlayer(
    private val context: Context,
    private val adsLoader: AdsLoader? = null,
    private var adViewProvider: AdViewProvider? = null,
    private val userAgent: String = Util.getUserAgent(
        context.applicationContext,
        "red-galaxy-player"
    ),
    private val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
) : Player, LifecycleObserver {
    /**
     * Each listener kind has its own set, so registering the same listener twice adds it once.
     * release empties every set, so after a later createPlayer the listeners must be added again.
     */
    private val stateListeners: MutableSet<PlayerStateListener> = mutableSetOf()
    private val playWhenReadyListeners: MutableSet<PlayWhenReadyListener> = mutableSetOf()
    private val errorListeners: MutableSet<ErrorListener> = mutableSetOf()
    private val trackFormatListeners: MutableSet<EventListener> = mutableSetOf()
    private val volumeListeners: MutableSet<VolumeListener> = mutableSetOf()
    private val positionListeners: MutableSet<PositionListener> = mutableSetOf()
    private val renderListeners: MutableSet<RenderListener> = mutableSetOf()
    private val dashManifestListeners: MutableSet<DashManifestListener> = mutableSetOf()
    private val adCuePointsListeners: MutableSet<AdCuePointsListener> = mutableSetOf()

    /**
     * Null before createPlayer and after release; most public members then fall back to null,
     * zero, false or a no-op.
     */
    private var player: ExoPlayer? = null
    /**
     * Built in createPlayer and handed both to the ExoPlayer and to AdsMediaSource, which takes it
     * with a non-null assertion, so an ads source can only be built after createPlayer has run.
     */
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Holds the last source given to setDataSource; the analytics listener checks whether it is a
     * DashMediaSource when a manifest load starts.
     */
    private var currentMediaSource: MediaSource? = null
    /**
     * Receives PLAYER_CREATED and PLAYER_RELEASE; both call sites check isInitialized first, so
     * leaving it unset is allowed.
     */
    private lateinit var initializationListener: (LifecycleEvent) -> Unit
    private val tracker: PlaybackTracker? = null
    private var sourceLoaded = false
    /**
     * Level saved when isVolumeOn is switched off and restored when it is switched back on; starts
     * at full volume, 1.0.
     */
    private var volume = 1.0f
    /**
     * Created once with the wrapper and passed to every ExoPlayer built in createPlayer, so track
     * selection parameters carry over across release and createPlayer.
     */
    private val trackSelector = DefaultTrackSelector(context)
    /**
     * Read by createMediaDrm; when it is false, the DRM is asked for security level L3.
     */
    private var secureDecodingEnabled = true
    /**
     * Read by the codec selector in createPlayer to decide whether a request for a secure decoder
     * also lists non-secure decoders.
     */
    private var tunnelingAllowed = true
    /**
     * The private setter notifies state listeners only on a real change, so repeated ExoPlayer
     * callbacks that map to the same state produce one event.
     */
    override var state: Player.PlayerState = Player.PlayerState.IDLE
        private set(value) {
            if (field != value) {
                field = value
                for (listener in this.stateListeners) {
                    listener.onStateChanged(value)
                }
            }
        }

    // Ad group start times in seconds, -1 for a post-roll
    private var adCuePoints: List<Int> = emptyList()
        set(value) {
            // List equality compares contents, so recomputing identical cue points on each
            // timeline change notifies no one.
            if (field != value) {
                field = value
                for (l in this.adCuePointsListeners) {
                    l.onAdCuePointsChanged(value)
                }
            }
        }

    /**
     * Handles only load-start analytics events; it is added to each player in createPlayer.
     */
    private val analyticsListener: AnalyticsListener = object : AnalyticsListener {
        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            // Point the DASH source at the current media item URI when its manifest loads
            if (isDashReloadNeeded(mediaLoadData)) {
                // The cast repeats the type check in isDashReloadNeeded, which also requires
                // getCurrentUri to be non-null; the non-null assertion below relies on that.
                val mediaSource = currentMediaSource as? DashMediaSource
                if (mediaSource != null) {
                    val uri = getCurrentUri()!!
                    mediaSource.replaceManifestUri(uri)
                }
            }
        }
    }

    /**
     * Added to each new player in createPlayer and removed by reference in release before the
     * player is released.
     */
    private val playerListener: com.google.android.exoplayer2.Player.Listener =
        object : com.google.android.exoplayer2.Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // Cue points are recomputed only for a non-empty timeline with a known current
                // period; otherwise the previous list stays.
                if (!timeline.isEmpty && player?.currentPeriodIndex != C.INDEX_UNSET) {
                    val periodIndex = player!!.currentPeriodIndex
                    val period = timeline.getPeriod(periodIndex, Timeline.Period())

                    val starts: MutableList<Int> = mutableListOf()
                    for (groupIndex in 0 until period.adGroupCount)
                        // A post-roll group is marked C.TIME_END_OF_SOURCE and maps to -1. Other
                        // groups go from microseconds to whole seconds by truncating division, so
                        // 15_500_000 µs becomes 15.
                        if (period.getAdGroupTimeUs(groupIndex) == C.TIME_END_OF_SOURCE) {
                            starts.add(-1)
                        } else {
                            starts.add(
                                (period.getAdGroupTimeUs(groupIndex) / 1_000_000).toInt()
                            )
                        }

                    // Assigning through the setter notifies ad cue point listeners only when the
                    // list differs.
                    adCuePoints = starts
                }
            }

            // STATE_READY splits into PLAYING or PAUSED by the player's isPlaying at that moment;
            // other ExoPlayer states map one to one.
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    com.google.android.exoplayer2.Player.STATE_IDLE -> state = Player.PlayerState.IDLE
                    com.google.android.exoplayer2.Player.STATE_BUFFERING -> state = Player.PlayerState.BUFFERING
                    com.google.android.exoplayer2.Player.STATE_READY -> {
                        state =
                            if (player!!.isPlaying) Player.PlayerState.PLAYING else Player.PlayerState.PAUSED
                    }
                    com.google.android.exoplayer2.Player.STATE_ENDED -> state = Player.PlayerState.ENDED
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Only while READY does a play-when-ready change switch state between PLAYING and
                // PAUSED; in other states only onPlaybackStateChanged sets the state. Render
                // listeners are reached only through the tracker when it is non-null.
                if (player!!.playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
                    if (playWhenReady) {
                        for (listener in renderListeners) {
                            tracker?.let { listener.onRenderedFirstFrame(it) }
                        }
                        state = Player.PlayerState.PLAYING
                    } else {
                        for (listener in renderListeners) {
                            tracker?.let { listener.onRenderedFirstFrame(it) }
                        }
                        state = Player.PlayerState.PAUSED
                    }
                }

                // Play-when-ready listeners hear every change, whatever the playback state.
                for (listener in this@IxdaDorPlayer.playWhenReadyListeners) {
                    listener.onPlayWhenReadyChanged(playWhenReady)
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: com.google.android.exoplayer2.Player.PositionInfo,
                newPosition: com.google.android.exoplayer2.Player.PositionInfo,
                reason: Int
            ) {
                // An automatic transition to the next item or period is treated as a new first
                // render for render listeners.
                if (reason == com.google.android.exoplayer2.Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    for (listener in renderListeners) {
                        tracker?.let { listener.onRenderedFirstFrame(it) }
                    }
                }
                // Both positions are in milliseconds and are passed on together with ExoPlayer's
                // discontinuity reason code.
                for (listener in positionListeners) {
                    listener.onPositionChanged(
                        oldPosition.positionMs, newPosition.positionMs, reason
                    )
                }
            }
        }

    /**
     * Reused by getCurrentWindow for every lookup, so a returned window is overwritten by the next
     * call.
     */
    private val window = Timeline.Window()

    /**
     * Picks a factory by stream format; the DASH and HLS factories get RetryPolicy for load
     * errors, and the progressive factory keeps its default handling.
     */
    private fun createMediaSourceFactory(
        contentType: DataSourceDescription.StreamFormat,
        dataSourceDescription: DataSourceDescription
    ): MediaSource.Factory {
        return when (contentType) {
            DataSourceDescription.StreamFormat.MP4 -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
            }
            DataSourceDescription.StreamFormat.DASH -> {
                val factory = DashMediaSource.Factory(dataSourceFactory)
                // liveDelay pairs a delay in milliseconds with a flag. When the flag is false the
                // delay becomes the fallback target live offset here. When it is true,
                // buildMediaSource puts the delay in the media item's live configuration instead.
                val delayConfig = dataSourceDescription.liveDelay
                if (delayConfig != null) {
                    if (!delayConfig.second)
                        factory.setFallbackTargetLiveOffsetMs(delayConfig.first)
                }
                val liveSourceMode = dataSourceDescription.liveTimeSource

                // The DASH parser is given onDashManifestProcessed as a callback, which passes its
                // offset to the DASH manifest listeners.
                factory.setManifestParser(
                    UtcTimingManifestBuilder(
                        this::onDashManifestProcessed
                    )
                )
                factory.setLoadErrorHandlingPolicy(RetryPolicy())
                factory
            }
            DataSourceDescription.StreamFormat.HLS -> {
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                // Chunkless preparation lets HLS prepare from the playlists alone, without first
                // loading media chunks.
                factory.setAllowChunklessPreparation(true)
                factory.setLoadErrorHandlingPolicy(RetryPolicy())
                factory
            }
        }
    }

    /**
     * Does nothing without a player; the value is a position in milliseconds.
     */
    private fun doSeek(value: Long) {
        this.player ?: return
        this.player!!.seekTo(value)
    }

    private fun onDashManifestProcessed(offset: Long) {
        for (listener in dashManifestListeners) {
            listener.onManifestChanged(offset)
        }
    }

    /**
     * Receives errors from PlaybackErrorListener and from createMediaDrm and passes each one to
     * every error listener.
     */
    private fun onPlaybackError(error: PlaybackError) {
        for (listener in errorListeners) {
            listener.onPlaybackError(error)
        }
    }

    /**
     * Used as the ExoMediaDrm provider of the DRM session manager. If the device does not support
     * the scheme, it reports UNSUPPORTED_DRM and returns a DummyExoMediaDrm instead of throwing.
     */
    private fun createMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            val drm = FrameworkMediaDrm.newInstance(uuid)

            // With secure decoding off the DRM is asked for level L3; if that property cannot be
            // set, the failure is only logged and the DRM is still returned.
            if (!isSecureDecodingEnabled()) {
                try {
                    drm.setPropertyString("securityLevel", "L3")
                } catch (e: Exception) {
                    Logger.debug("IxdaDorPlayer", "Failed to force software decoding")
                }
            }

            return drm
        } catch (e: UnsupportedDrmException) {
            onPlaybackError(
                PlaybackError(
                    PlayerErrorCode.UNSUPPORTED_DRM,
                    true,
                    cause = e
                )
            )
        }

        return DummyExoMediaDrm()
    }

    private fun createAdsMediaSource(
        contentMediaSource: MediaSource,
        adTagDataSpec: DataSpec,
        adTagUri: Uri
    ): AdsMediaSource? {
        // Null tells createSource to keep the plain content source.
        return if (adsLoader != null && adViewProvider != null) {
            AdsMediaSource(
                contentMediaSource,
                adTagDataSpec, adTagUri,
                mediaSourceFactory!!, adsLoader, adViewProvider!!
            )
        } else {
            null
        }
    }

    /**
     * A manifest URI replacement needs all four conditions: a manifest load, a DASH current
     * source, isSourceLoaded returning true, and a current media item URI.
     */
    private fun isDashReloadNeeded(mediaLoadData: MediaLoadData): Boolean {
        return mediaLoadData.dataType == C.DATA_TYPE_MANIFEST &&
                currentMediaSource is DashMediaSource &&
                isSourceLoaded() && getCurrentUri() != null
    }

    /**
     * Without a player these calls do nothing, and a listener added here is not carried over to a
     * player created later.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener) {
        player?.addAnalyticsListener(listener)
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        player?.removeAnalyticsListener(listener)
    }

    /**
     * Shared by every instance, and set through setAllowedHosts; appendTimeshiftParameters
     * rewrites only URIs that contain one of these strings.
     */
    companion object {
        private var overrideUris: List<String>? = null

        fun setAllowedHosts(config: AllowedHostsConfig) {
            overrideUris = config.overrideUris
        }
    }

    /**
     * A DVR window takes precedence over a start time; when both are null the result is an empty
     * string, which leaves the URI unchanged.
     */
    private fun getTimeshiftMode(timeshiftDvrWindow: Long?, timeshiftStartTime: Long?): String {
        if (timeshiftDvrWindow != null) {
            return "dvr"
        } else if (timeshiftStartTime != null) {
            return "startTime"
        } else {
            return ""
        }
    }

    fun appendTimeshiftParameters(
        sourceUri: Uri,
        timeshiftDvrWindow: Long?,
        timeshiftStartTime: Date?
    ): Uri {
        // Rewriting happens only when some entry appears in the URI text, ignoring case; a null
        // list or no match returns the URI as given. For example, an entry "cdn" matches a URI
        // containing "CDN".
        if (overrideUris?.filter {
                sourceUri.toString().contains(it, true)
            }?.isNotEmpty() != true) {
            return sourceUri
        }
        var uri = sourceUri
        val timeshiftStartTimeLong = timeshiftStartTime?.time

        // The window is multiplied by 1000 only for the null check in getTimeshiftMode; the dvr
        // value below is converted separately.
        val timeshiftMode =
            getTimeshiftMode(timeshiftDvrWindow?.times(1000), timeshiftStartTimeLong)

        if (timeshiftMode == "startTime") {
            // Existing startTime and dvr parameters are removed first so that only one mode
            // remains; startTime is the Date's epoch milliseconds.
            uri = sourceUri.withoutQueryParameters("startTime", "dvr").buildUpon().run {
                appendQueryParameter("startTime", timeshiftStartTimeLong.toString())
                build()
            }
        } else if (timeshiftMode == "dvr") {
            // The DVR window is read as seconds and sent in milliseconds, so 120 becomes 120000.
            uri = sourceUri.withoutQueryParameters("startTime", "dvr").buildUpon().run {
                appendQueryParameter(
                    "dvr",
                    TimeUnit.SECONDS.toMillis(timeshiftDvrWindow!!).toString()
                )
                build()
            }
        }
        return uri
    }

    /**
     * With no player the volume reads as on, and assignments are ignored.
     */
    override var isVolumeOn: Boolean
        get() {
            val player = player
            return player == null || player.volume > 0.0f
        }
        set(enabled) {
            val player = player ?: return
            if (enabled) {
                player.volume = volume
            } else {
                // The current level is saved before muting, so a player at 0.6 goes to 0 and back
                // to 0.6.
                volume = player.volume
                player.volume = 0.0f
            }
        }

    override val isPlaying: Boolean?
        get() = player?.isPlaying

    // False while there is no player.
    val isLive: Boolean
        get() = player?.isCurrentMediaItemLive == true

    /**
     * Returns the live position derived from the target offset, not the playback position; it is 0
     * for content that has no duration or no target live offset.
     */
    override val contentPosition: Long
        get() = getPositionOffset(true)

    override val bufferedPosition: Long?
        get() = player?.bufferedPosition

    /**
     * Built from the current window: the window start, the start plus the current position, the
     * window end, and the live flag. For example, a start of 1000 ms, a position of 500 ms and a
     * duration of 6000 ms give 1000, 1500 and 7000. It is null when there is no window.
     */
    override val subtitleType: PlaybackPosition?
        get() {
            val window = getCurrentWindow() ?: return null
            val start = window.windowStartTimeMs
            val position = position ?: 0L
            return PlaybackPosition(
                start,
                position + start,
                window.windowStartTimeMs + window.durationMs,
                window.isLive
            )
        }

    private fun clearTargetRow() {
    }

    override fun addPositionListener(listener: PositionListener) {
        positionListeners.add(listener)
    }

    override fun removePositionListener(listener: PositionListener) {
        positionListeners.remove(listener)
    }

    /**
     * With isCurrentOffset it returns the content duration minus the live target offset, otherwise
     * the offset itself; a duration of 60000 and a target of 5000 give 55000. It returns 0 when
     * there is no player, no known duration, no window, no live configuration or no target offset.
     */
    private fun getPositionOffset(isCurrentOffset: Boolean): Long {
        val player = player ?: return 0

        val contentDuration = player.contentDuration

        if (contentDuration == C.TIME_UNSET)
            return 0

        val liveConfig = getCurrentWindow()?.liveConfiguration ?: return 0

        if (liveConfig.targetOffsetMs != C.TIME_UNSET)
            return if (isCurrentOffset) contentDuration - liveConfig.targetOffsetMs
            else liveConfig.targetOffsetMs

        return 0
    }

    /**
     * The index is checked against the window count so that getWindow is never asked for a missing
     * window; the shared window field is filled in and returned.
     */
    private fun getCurrentWindow(): Timeline.Window? {
        val timeline = player?.currentTimeline ?: return null
        val index = player?.currentMediaItemIndex ?: return null

        if (index < 0 || index >= timeline.windowCount)
            return null

        return timeline.getWindow(index, window)
    }

    fun getExoPlayer(): ExoPlayer? {
        return this.player
    }

    /**
     * Returns the same instance as getExoPlayer, but logs a warning on every call.
     */
    override fun getInternalPlayer(): ExoPlayer? {
        Logger.warn(
            "IxdaDorPlayer",
            "Getting an internal ExoPlayer's instance is only intended for limited read-only usages such as extended analytics.Altering player state directly via this instance may have unexpected consequences and thus is generally unadvised."
        )
        return getExoPlayer()
    }

    /**
     * Called from createPlayer for each new ExoPlayer; the anonymous listener lives as long as
     * that player instance.
     */
    private fun registerVolumeListener() {
        val player = player ?: return

        player.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onVolumeChanged(volume: Float) {
                for (listener in this@IxdaDorPlayer.volumeListeners) {
                    listener.onVolumeChanged(volume)
                }
            }
        })
    }

    /**
     * Below API 24 the player is released on pause and rebuilt on resume; from API 24 on, this
     * happens on stop and start instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        if (Util.SDK_INT < 24)
            release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // On API 24 and up, onStart has normally created the player already, so this only creates
        // one when it is still null.
        if (Util.SDK_INT < 24 || this.player == null)
            createPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (Util.SDK_INT >= 24) {
            createPlayer()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        if (Util.SDK_INT >= 24) {
            release()
        }
    }

    /**
     * Empties every wrapper listener set, detaches the ads loader, and then releases the ExoPlayer
     * if one exists; a second call only clears sets that are already empty.
     */
    override fun release() {
        stateListeners.clear()
        playWhenReadyListeners.clear()
        errorListeners.clear()
        volumeListeners.clear()
        trackFormatListeners.clear()
        positionListeners.clear()
        renderListeners.clear()
        dashManifestListeners.clear()
        adCuePointsListeners.clear()

        adsLoader?.setPlayer(null)

        val player = player
        if (player != null) {
            // PLAYER_RELEASE is sent while the ExoPlayer is still alive, before its listener is
            // removed and it is released.
            if (::initializationListener.isInitialized) {
                initializationListener.invoke(LifecycleEvent.PLAYER_RELEASE)
            }
            player.removeListener(playerListener)
            player.release()
            this.player = null
        }

        clearTargetRow()
    }

    override val position: Long?
        get() = player?.currentPosition

    override fun pause() {
        player?.pause()
    }

    override fun play(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    override val duration: Long?
        get() {
            // Negative durations such as C.TIME_UNSET are clamped to 0, and no player also gives
            // 0, so the result is never null.
            return Math.max(if (player != null) player!!.duration else 0L, 0L)
        }

    override fun isSecureDecodingEnabled(): Boolean {
        return this.secureDecodingEnabled
    }

    override fun isTunnelingEnabled(): Boolean {
        return this.tunnelingAllowed
    }

    /**
     * False when there is no player.
     */
    override fun isLoading(): Boolean {
        return this.player?.isLoading ?: false
    }

    override fun hasMediaItem(): Boolean {
        return this.player?.currentMediaItemIndex != C.INDEX_UNSET
    }

    override fun seekToDefaultPosition() {
        this.player?.seekToDefaultPosition()
    }

    override fun seekTo(value: Long) {
        this.doSeek(value)
    }

    /**
     * Builds a fresh ExoPlayer around the shared track selector. It then attaches the error,
     * analytics, track-format, playback, ads and volume listeners, and finally sends
     * PLAYER_CREATED.
     */
    override fun createPlayer() {
        val renderersFactory = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(true)
            .setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                if (requiresSecureDecoder && this.isTunnelingEnabled()) {
                    val securedDecoders =
                        MediaCodecUtil.getDecoderInfos(mimeType, true, requiresTunnelingDecoder)
                    val unsecuredDecoders =
                        MediaCodecUtil.getDecoderInfos(mimeType, false, requiresTunnelingDecoder)
                    ArrayList<MediaCodecInfo>().apply {
                        addAll(securedDecoders)
                        addAll(unsecuredDecoders)
                    }
                } else {
                    MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
                }
            }

        // When the time and size buffering limits conflict, the time limits take precedence.
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        // Kept in a field because createAdsMediaSource needs this same factory.
        mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        // Seek-back steps are 2 s and seek-forward steps are 4 s.
        player = ExoPlayer.Builder(
            context,
            renderersFactory,
            mediaSourceFactory!!,
            trackSelector,
            loadControl,
            DefaultBandwidthMeter.getSingletonInstance(context),
            DefaultAnalyticsCollector(Clock.DEFAULT)
        )
            .setSeekBackIncrementMs(2000L)
            .setSeekForwardIncrementMs(4000L)
            .build()

        // Playback errors arrive through PlaybackErrorListener and are passed on by
        // onPlaybackError.
        player?.addAnalyticsListener(PlaybackErrorListener(::onPlaybackError))
        player?.addAnalyticsListener(analyticsListener)
        // MileRenProvider is given this player and the shared track selector; every value it
        // reports goes to each event listener.
        player?.addListener(MileRenProvider(player!!, trackSelector) { mileRen ->
            for (listener in trackFormatListeners) {
                listener.onMileRenChanged(mileRen)
            }
        })
        player?.addListener(playerListener)

        // The new player is handed to the ads loader so that ads sources can play on it.
        adsLoader?.setPlayer(player)
        this.registerVolumeListener()
        if (::initializationListener.isInitialized) {
            this.initializationListener.invoke(LifecycleEvent.PLAYER_CREATED)
        }
    }

    override fun setSurfaceHolder(value: SurfaceHolder?) {
        this.player?.setVideoSurfaceHolder(value)
    }

    /**
     * Attaches only to the current player, so it must be called after createPlayer. Only the
     * latest listener is kept for removal, so clearSubtitleView should run before another view is
     * set.
     */
    override fun setSubtitleView(subtitleView: SubtitleView) {
        subtitleListener = object : com.google.android.exoplayer2.Player.Listener {
            override fun onCues(cueGroup: CueGroup) = subtitleView.setCues(cueGroup.cues)
        }.also { this.player?.addListener(it) }
    }

    /**
     * Detaches the stored listener from the current player and forgets it.
     */
    override fun clearSubtitleView(subtitleView: SubtitleView) {
        subtitleListener?.let { this.player?.removeListener(it) }
        subtitleListener = null
    }

    // Feeds the subtitle view set by setSubtitleView with the player's cues.
    private var subtitleListener: com.google.android.exoplayer2.Player.Listener? = null

    override fun getPlayWhenReady(): Boolean? {
        return (this.player?.playWhenReady)
    }

    override fun isSourceLoaded(): Boolean {
        return sourceLoaded
    }

    /**
     * Taken from the current media item's local configuration; it is null when there is no player,
     * no item or no local configuration.
     */
    override fun getCurrentUri(): Uri? {
        return this.player?.currentMediaItem?.localConfiguration?.uri
    }

    override fun stop() {
        this.player?.stop()
    }

    /**
     * Adds to the volume listener set that registerVolumeListener feeds.
     */
    override fun addMetadataListener(volumeListener: VolumeListener) {
        volumeListeners.add(volumeListener)
    }

    override fun addStateListener(listener: PlayerStateListener) {
        stateListeners.add(listener)
    }

    override fun removeStateListener(listener: PlayerStateListener) {
        stateListeners.remove(listener)
    }

    override fun addErrorListener(listener: ErrorListener) {
        errorListeners.add(listener)
    }

    override fun removeErrorListener(listener: ErrorListener) {
        errorListeners.remove(listener)
    }

    override fun addEventListener(listener: EventListener) {
        trackFormatListeners.add(listener)
    }

    override fun removeEventListener(listener: EventListener) {
        trackFormatListeners.remove(listener)
    }

    /**
     * Video, audio and text choices go through the track selector; a speed choice sets the
     * playback speed directly and keeps normal pitch.
     */
    override fun selectTrack(selectedTrack: TrackFormat) {
        when (selectedTrack) {
            is TrackFormat.ResolutionTrackFormat -> selectVideoTrack(selectedTrack)
            is TrackFormat.AudioTrackFormat -> selectAudioTrack(selectedTrack)
            is TrackFormat.TextTrackFormat -> selectTextTrack(selectedTrack)
            is TrackFormat.VideoSpeedTrackFormat -> player?.setPlaybackParameters(PlaybackParameters(selectedTrack.multiplier))
        }
    }

    /**
     * A track with a location is pinned exactly; otherwise only the preferred audio language is
     * set, and the selector chooses within that language.
     */
    private fun selectAudioTrack(track: TrackFormat.AudioTrackFormat) {
        if (track.trackLocation != null) {
            overrideTrack(track, C.TRACK_TYPE_AUDIO)
        } else {
            val parametersBuilder = trackSelector.buildUponParameters()
            parametersBuilder.setPreferredAudioLanguage(track.language)
            trackSelector.setParameters(parametersBuilder.build())
        }
    }

    private fun selectTextTrack(track: TrackFormat.TextTrackFormat) {
        overrideTrack(track, C.TRACK_TYPE_TEXT)
    }

    /**
     * Without mapped track info nothing changes and a debug line is logged. For each renderer of
     * the requested type, OffTextTrackFormat clears overrides of that type and a track with a
     * location gets an override; a track without a location changes nothing.
     */
    private fun overrideTrack(track: TrackFormat, rendererType: Int) {
        trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            val parameters = trackSelector.parameters
            val parametersBuilder = parameters.buildUpon()
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackType = mappedTrackInfo.getRendererType(rendererIndex)
                if (trackType == rendererType) {
                    if (track is TrackFormat.TextTrackFormat.OffTextTrackFormat) {
                        parametersBuilder.clearOverridesOfType(trackType)
                    } else if (track.trackLocation != null) {
                        // The first element of trackLocation is the group index within the renderer,
                        // and the second is the track index within that group.
                        val (groupIndex, trackIndex) = track.trackLocation!!
                        // setOverrideForType replaces any existing override of the same track
                        // type; for example, location (1, 0) selects the first track of group 1.
                        parametersBuilder.setOverrideForType(
                            TrackSelectionOverride(
                                mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex),
                                listOf(trackIndex)
                            )
                        )
                    }
                }
                trackSelector.setParameters(parametersBuilder)
            }
        } ?: Logger.debug("IxdaDorPlayer", "Tried to set track when no track selection is active")
    }

    /**
     * Auto removes the bitrate cap and bounds the size by the requested width and height and by
     * the physical display. A fixed choice caps bitrate and size at that track's values and drops
     * the viewport limits.
     */
    private fun selectVideoTrack(track: TrackFormat.ResolutionTrackFormat) {
        val parametersBuilder = trackSelector.buildUponParameters()
        val isAuto = track is TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat
        var forceHighestBitrate = true
        if (isAuto) {
            parametersBuilder.setMaxVideoBitrate(Int.MAX_VALUE)
            val autoTrack = track as TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat
            parametersBuilder.setMaxVideoSize(autoTrack.requestedWidth, autoTrack.requestedHeight)
            parametersBuilder.setViewportSizeToPhysicalDisplaySize(context, true)
            forceHighestBitrate = false
        } else {
            parametersBuilder.setMaxVideoBitrate(track.bitrate)
            parametersBuilder.setMaxVideoSize(track.width, track.height)
            parametersBuilder.clearViewportSizeConstraints()
        }
        // The two flags are opposite: auto may exceed the constraints and does not force the
        // highest bitrate, while a fixed choice forces the highest supported bitrate within its
        // caps.
        parametersBuilder.setExceedVideoConstraintsIfNecessary(!forceHighestBitrate)
        parametersBuilder.setForceHighestSupportedBitrate(forceHighestBitrate)
        trackSelector.setParameters(parametersBuilder.build())
    }

    /**
     * The order matters: the source is set first, then the optional seek in milliseconds moves the
     * start position, and then prepare begins loading. Without a player only currentMediaSource
     * changes.
     */
    override fun setDataSource(
        description: DataSourceDescription,
        startTime: Long?,
        resetState: Boolean
    ): Boolean {
        val mediaSource = createSource(description)
        currentMediaSource = mediaSource
        this.player?.setMediaSource(mediaSource)

        if (startTime != null)
            doSeek(startTime)

        this.player?.prepare()

        return false
    }

    /**
     * Builds the source in layers: first the content source, then an ads wrapper when there is an
     * ad tag and ad support, then a merge with the subtitle sources.
     */
    private fun createSource(description: DataSourceDescription): MediaSource {
        var mediaSource = buildMediaSource(description)

        description.adTagUri?.let { adTagUri ->
            val adTagDataSpec = DataSpec.Builder()
                .setUri(adTagUri)
                .setHttpRequestHeaders(description.drmLicenseRequestHeaders ?: emptyMap())
                .build()

            // If createAdsMediaSource returns null, the content source is kept unwrapped.
            mediaSource = createAdsMediaSource(mediaSource, adTagDataSpec, adTagUri) ?: mediaSource
        }

        if (description.subtitles.isNotEmpty()) {
            val subtitleSources = buildSubtitleSources(
                description.subtitles,
                description.mimeType
            )
            // The merged source plays the content together with each side-loaded subtitle source.
            return MergingMediaSource(mediaSource, *subtitleSources.toTypedArray())
        }

        return mediaSource
    }

    private fun buildMediaSource(description: DataSourceDescription): MediaSource {
        // The resolved type selects the factory and also the container MIME type set on the media
        // item.
        val contentType = StreamTypeResolver.resolveStreamType(description.sourceUri, description.defaultVideoMimeType)

        val mediaSourceFactory =
            createMediaSourceFactory(contentType, description)

        val sourceUri = appendTimeshiftParameters(
            description.sourceUri,
            description.timeshiftDvrWindow,
            description.timeshiftStartTime
        )
        // The DRM scheme UUID goes into the media item even when no license URI is set. The item names no
        // license URI (the session manager below holds it), so it cannot force one.
        val drmConfiguration =
            MediaItem.DrmConfiguration.Builder(DrmUuidMapper.drmUuid(description.drmScheme))
                .setForceDefaultLicenseUri(false)
                .build()
        val mediaItemBuilder =
            MediaItem.Builder().setUri(sourceUri)
                .setMimeType(SubtitleMimeTypes.containerMimeType(contentType))
                .setDrmConfiguration(drmConfiguration)
                .setAdsConfiguration(
                    description.adTagUri?.let { MediaItem.AdsConfiguration.Builder(it).build() }
                )
                .setMediaId(description.mediaId ?: "")
                .setCustomCacheKey(description.customCacheKey)
        // Only a delay flagged as a target offset goes into the live configuration; the other case
        // was given to the DASH factory as its fallback offset.
        description.liveDelay?.let { (delay, isTargetOffset) ->
            if (isTargetOffset) {
                mediaItemBuilder.setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(delay).build()
                )
            }
        }
        val mediaItem = mediaItemBuilder.build()

        // A DRM session manager is attached only when drmUri is not Uri.EMPTY; otherwise the
        // factory keeps its default provider.
        if (description.drmUri != Uri.EMPTY) {
            val drmSessionManager = createDrmSessionManager(
                description.drmUri,
                description.drmScheme,
                description.drmMultiSession,
                description.drmLicenseRequestHeaders
            )
            // The provider returns this one manager for every media item the factory creates.
            mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
        }
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    private fun createDrmSessionManager(
        drm: Uri,
        drmScheme: DataSourceDescription.DrmScheme,
        drmMultiSession: Boolean,
        drmRequestHeaders: Map<String, String>?
    ): DrmSessionManager {
        // The manager obtains its ExoMediaDrm through createMediaDrm, so the secure decoding
        // setting and the unsupported-scheme report both apply here.
        val builder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(DrmUuidMapper.drmUuid(drmScheme)) { uuid ->
                createMediaDrm(uuid)
            }
            .setMultiSession(drmMultiSession)
        // The true flag makes this URL take precedence over any license URL named by the content,
        // and license requests carry the wrapper's user agent.
        val drmCallback = HttpMediaDrmCallback(
            drm.toString(),
            true,
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )
        // Each header is added to every key request this callback makes.
        drmRequestHeaders?.forEach { (key, value) ->
            drmCallback.setKeyRequestProperty(key, value)
        }
        return builder.build(drmCallback)
    }

    /**
     * Builds one single-sample source per map entry, using the language code as the subtitle ID. A
     * given subtitle type sets the same MIME type for every entry; without one, each MIME type is
     * derived from its URI.
     */
    private fun buildSubtitleSources(
        subtitles: Map<String, String>,
        subtitleMimeType: DataSourceDescription.SubtitleType?
    ): List<MediaSource> {
        val subtitleSources: MutableList<MediaSource> = ArrayList(subtitles.size)
        for ((langCode, uriText) in subtitles) {
            val uri = Uri.parse(uriText)
            val mimeType = if (subtitleMimeType != null) {
                SubtitleMimeTypes.subtitleMimeType(subtitleMimeType)
            } else {
                SubtitleMimeTypes.mimeTypeFromUri(uri)
            }
            val subtitleFormat = MediaItem.SubtitleConfiguration.Builder(uri)
                .setId(langCode)
                .setMimeType(mimeType)
                .build()
            subtitleSources.add(
                SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    subtitleFormat,
                    C.TIME_UNSET
                )
            )
        }
        return subtitleSources
    }

    /**
     * Events sent to the initialization listener, from createPlayer and from release.
     */
    enum class LifecycleEvent {
        PLAYER_CREATED,
        PLAYER_RELEASE
    }
}
