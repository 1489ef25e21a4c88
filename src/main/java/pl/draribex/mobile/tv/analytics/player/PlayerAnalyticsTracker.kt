/*
 * Turns player state changes into analytics events for the current playback item, sending each one
 * to a PlayerEventListener along with a content snapshot and a session id. startSession resets all
 * tracked state and stores a copy of the item whose video session carries a fresh random id, and
 * stop reports the end and resets again. init subscribes to the PlayerStateTracker streams for
 * progress, playback states, seeks, quality and available tracks, and each subscription calls the
 * matching listener method. eventData reads the quality label and bitrate range taken from those
 * streams into every event, so events describe whatever item and tracks are current when they
 * fire.
 */
package pl.draribex.mobile.tv.analytics.player

import android.content.Context

import java.util.UUID

import app.model.episode.BaseProgramme

import app.catalog.Playable

import catalog.model.ContentItem

import io.reactivex.rxkotlin.addTo

import pl.draribex.mobile.tv.analytics.player.PlayerStateTracker.PlaybackState
import pl.draribex.mobile.tv.ui.gui.playback2.ott.PlaybackDataModel
import pl.draribex.mobile.tv.utils.getTrackLabel

import mileren.TrackFormat

import logging.Logger

import io.reactivex.disposables.CompositeDisposable

class PlayerAnalyticsTracker
constructor(
    private val analyticsPlayerController: PlayerEventListener,
    private val context: Context,
    private val playbackAnalyticsListener: PlayerStateTracker
) {

    // True only when the current item's product is a BaseProgramme; setCurrentItem keeps it in
    // step with the item.
    private var isLive = false

    private var selectedQuality: String? = null

    // Lowest and highest bitrates of the last reported track list; null until tracks arrive and
    // again after a reset.
    private var maxBitrate: Int? = null
    private var minBitrate: Int? = null

    private var currentItem: PlaybackDataModel? = null

    // Holds the subscriptions made in init; stop disposes it.
    private val disposables: CompositeDisposable = CompositeDisposable()

    //  region PUBLIC API

    fun startSession(playbackUiModel: PlaybackDataModel) {
        // Resetting first clears the previous item's quality and bitrates, so they never carry
        // over into the new session's events.
        resetState()

        // Each session gets a new random id even when the same model is played again; the passed
        // model is left unchanged and a copy is stored instead.
        val videoSession = playbackUiModel.config.videoSession
            .copy(id = UUID.randomUUID().toString())

        val playerConfig = playbackUiModel.config
            .copy(videoSession = videoSession)

        val model = playbackUiModel.copy(config = playerConfig)

        setCurrentItem(model)
    }

    fun reportStart() {
        analyticsPlayerController.onStart(eventData(), sessionId())
    }

    fun changeQuality(quality: String) {
        // The check runs before the assignment, so the first label after a reset always counts as
        // a switch because the stored value is null, while repeating the same label sends nothing.
        // The event is built after the assignment, so it carries the new label.
        val switched = selectedQuality != quality

        Logger.log("quality $quality selected $selectedQuality")
        selectedQuality = quality

        if (switched) {
            analyticsPlayerController.onQualityChange(eventData(), sessionId())
        }
    }

    fun playItem(item: PlaybackDataModel) {
        startSession(item)
    }

    fun stop() {
        // The stop is reported only while an item is set; a second stop() after the reset sends
        // nothing.
        if (currentItem != null) {
            analyticsPlayerController.onStop(eventData(), sessionId())
        }

        disposables.dispose()

        resetState()
    }

    fun getListener(): PlayerStateTracker {
        return playbackAnalyticsListener
    }
    // endregion

    // region player state

    fun updateTracks(availableTracks: List<TrackFormat.ResolutionTrackFormat>) {
        Logger.log("availableTracks ${availableTracks.joinToString("\\")}")

        // Sorted ascending by bitrate, so tracks at 800, 3000 and 1500 give a min of 800 and a max
        // of 3000; an empty list leaves both null.
        val sortedTracks = availableTracks.sortedWith(BitrateComparator())

        minBitrate = sortedTracks.firstOrNull()?.bitrate

        maxBitrate = sortedTracks.lastOrNull()?.bitrate

        // This search uses the given order, not the sorted one; with no selected track the quality
        // becomes null.
        val selectedTrack = availableTracks.firstOrNull { it.selected }
        selectedQuality = selectedTrack?.getTrackLabel(context)

        Logger.log("minAvailableBitrate $minBitrate")
        Logger.log("maxAvailableBitrate $maxBitrate")
    }

    fun init() {
        // Drops earlier subscriptions so that calling init twice doesn't send each event twice.
        disposables.clear()

        playbackAnalyticsListener.observeProgressStep(10)
            .subscribe { progress ->
                Logger.log("progress: $progress%")
                // Event data and session id are read when each value arrives, so they reflect the
                // item that is current at that moment.
                analyticsPlayerController.onProgress(progress, eventData(), sessionId())
            }
            .addTo(disposables)

        playbackAnalyticsListener.observeState(PlaybackState.PLAYING)
            .subscribe { state ->
                Logger.log("state: $state")
                analyticsPlayerController.onResume(eventData(), sessionId())
            }
            .addTo(disposables)

        playbackAnalyticsListener.observeState(PlaybackState.PAUSED)
            .subscribe { state ->
                Logger.log("state: $state")
                analyticsPlayerController.onPause(eventData(), sessionId())
            }
            .addTo(disposables)

        playbackAnalyticsListener.observeState(PlaybackState.BUFFERING)
            .subscribe { state ->
                Logger.log("state: $state")
                analyticsPlayerController.onBuffering(eventData(), sessionId())
            }
            .addTo(disposables)

        playbackAnalyticsListener.observeState(PlaybackState.COMPLETED)
            .subscribe { state ->
                Logger.log("state: $state")
                analyticsPlayerController.onComplete(eventData(), sessionId())
            }
            .addTo(disposables)

        // A STOPPED state reports onStop by itself, apart from any call to stop().
        playbackAnalyticsListener.observeState(PlaybackState.STOPPED)
            .subscribe { state ->
                Logger.log("state: $state")
                analyticsPlayerController.onStop(eventData(), sessionId())
            }
            .addTo(disposables)

        // Only the start of a seek is reported; a false value is ignored.
        playbackAnalyticsListener.getSeekStartedObservable()
            .subscribe { isStarted ->
                if (isStarted) {
                    analyticsPlayerController.onSeek(eventData(), sessionId())
                }
            }
            .addTo(disposables)

        // Routed through changeQuality, so a repeated label sends no further event.
        playbackAnalyticsListener.getVideoTrackQualityObservable()
            .subscribe { quality ->
                changeQuality(quality)
            }
            .addTo(disposables)

        playbackAnalyticsListener.getAvailableVideoTracks()
            .subscribe { tracks ->
                updateTracks(tracks)
            }
            .addTo(disposables)
    }
    // endregion

    // region State

    private fun resetState() {
        playbackAnalyticsListener.reset()

        isLive = false

        selectedQuality = null

        maxBitrate = null
        minBitrate = null

        setCurrentItem(null)
    }
    // endregion

    // region Helpers

    private fun setCurrentItem(playbackUiModel: PlaybackDataModel?) {
        currentItem = playbackUiModel

        // A BaseProgramme product marks events as live; a null item or any other product gives
        // false.
        isLive = currentItem?.product is BaseProgramme
    }

    private fun eventData(): ContentItem {
        val product = this.currentItem?.product

        // Products that are not Playable get empty type and category strings instead of
        // failing.
        val catalogItem: Playable? = product as? Playable

        val category = catalogItem?.mainCategory

        return ContentItem(
            itemId = itemId(),
            title = product?.title ?: "",
            type = category?.type ?: "",
            category = category?.key ?: "",
            isLive = this.isLive,
            quality = selectedQuality,
            maxBitrate = maxBitrate?.toLong(),
            minBitrate = minBitrate?.toLong()
        )
    }

    private fun itemId(): Int {
        // With no item set, events carry id 0, and sessionId returns an empty string.
        val id = currentItem?.product?.id ?: 0
        return id
    }

    private fun sessionId(): String {
        return currentItem?.config?.videoSession?.id ?: ""
    }
    // endregion
}
