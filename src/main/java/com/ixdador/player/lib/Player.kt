/*
 * Defines the contract for a player built on ExoPlayer, which getInternalPlayer exposes and may
 * return as null. Callers load media with setDataSource, drive it with play, pause, stop and seek
 * calls, and observe it through paired add and remove listener methods. The trackers in this
 * package poll it for position, bufferedPosition and subtitleType.
 */
package com.ixdador.player.lib

import android.net.Uri
import android.view.SurfaceHolder
import app.playback.listener.PlayerStateListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.analytics.AnalyticsListener
import listener.ErrorListener
import listener.EventListener
import listeners.PositionListener
import listeners.VolumeListener
import mileren.TrackFormat

interface Player {

    /**
     * These readings are nullable; PositionTracker turns a null position or buffered position into
     * C.TIME_UNSET.
     */
    val bufferedPosition: Long?
    val isPlaying: Boolean?
    val position: Long?
    val subtitleType: PlaybackPosition?
    val duration: Long?
    val state: PlayerState
    var isVolumeOn: Boolean
    val contentPosition: Long

    /**
     * Coarse playback states reported by state.
     */
    enum class PlayerState {
        IDLE,
        BUFFERING,
        PLAYING,
        PAUSED,
        ENDED
    }

    fun setSurfaceHolder(holder: SurfaceHolder?)
    fun removeEventListener(analyticsListener: EventListener)
    /**
     * Takes the description, an optional start position in milliseconds, and whether to start
     * playing once ready, which defaults to true; returns a Boolean result.
     */
    fun setDataSource(sourceDescription: DataSourceDescription = dataSourceDescription { }, startPositionMs: Long? = null, playWhenReady: Boolean = true): Boolean
    fun clearSubtitleView(subtitleView: SubtitleView)

    fun addErrorListener(errorListener: ErrorListener)
    fun removeErrorListener(errorListener: ErrorListener)
    fun addAnalyticsListener(analyticsListener: AnalyticsListener)
    fun removeAnalyticsListener(analyticsListener: AnalyticsListener)
    fun addEventListener(analyticsListener: EventListener)
    fun setSubtitleView(subtitleView: SubtitleView)
    fun addMetadataListener(metadataListener: VolumeListener)
    fun release()
    fun play(playWhenReady: Boolean = true)
    fun pause()
    fun stop()
    fun seekTo(position: Long)
    fun seekToDefaultPosition()
    fun selectTrack(selectedTrack: TrackFormat)
    fun addStateListener(listener: PlayerStateListener)
    fun removeStateListener(listener: PlayerStateListener)
    fun addPositionListener(listener: PositionListener)
    fun removePositionListener(listener: PositionListener)
    fun getInternalPlayer(): ExoPlayer?
    fun isSecureDecodingEnabled(): Boolean
    fun isTunnelingEnabled(): Boolean
    fun isLoading(): Boolean
    fun hasMediaItem(): Boolean
    fun createPlayer()
    fun getPlayWhenReady(): Boolean?
    fun isSourceLoaded(): Boolean
    fun getCurrentUri(): Uri?
}
