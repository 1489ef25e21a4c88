/*
 * Turns the raw state, track and error callbacks of a Player into Rx streams for analytics code.
 * Binding registers the callbacks. These map player states onto the smaller PlaybackState set,
 * keep only resolution tracks and forward error codes, each into its own subject. The public
 * observe and get methods expose those subjects. Reset clears the remembered player state so that
 * a new session starts fresh.
 */
package pl.draribex.mobile.tv.analytics.player

import android.content.Context
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.error.PlaybackError
import io.reactivex.subjects.PublishSubject
import pl.draribex.mobile.tv.utils.getTrackLabel
import app.player.error.PlayerErrorCode
import listener.ErrorListener
import mileren.TrackFormat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class PlayerStateTracker(private val context: Context) {

    enum class PlaybackState {
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETED,
    }

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so observeState can fire
     * at once with the current state. The other subjects deliver only values emitted after
     * subscribing.
     */
    private val playbackStateSubject: BehaviorSubject<PlaybackState> = BehaviorSubject.create()
    private val seekStartedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val videoTrackQualitySelectedSubject: PublishSubject<String> = PublishSubject.create()
    private val availableVideoTracksSubject: PublishSubject<List<TrackFormat.ResolutionTrackFormat>> =
        PublishSubject.create()
    private val progressStepSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Kept in a field so that the same listener instance is passed to both add and remove.
     */
    private val playerErrorListener = ErrorListener {
        onPlaybackError(it)
    }

    private val playbackErrorSubject: PublishSubject<PlayerErrorCode> = PublishSubject.create()

    private var lastPlaybackState: Player.PlayerState? = null
    private var lastProgress: Int? = null
    private var isStarted = false

    private fun onPlaybackStateChanged(playbackState: Player.PlayerState) {
        val newState = when (playbackState) {
            Player.PlayerState.BUFFERING -> PlaybackState.BUFFERING
            Player.PlayerState.PLAYING -> PlaybackState.PLAYING
            Player.PlayerState.PAUSED -> PlaybackState.PAUSED
            // IDLE counts as STOPPED only after some state has been seen, so the idle state before
            // the first playback, or after reset, is not reported.
            Player.PlayerState.IDLE -> if (lastPlaybackState != null) PlaybackState.STOPPED else null
            Player.PlayerState.ENDED -> PlaybackState.COMPLETED
            else -> null
        }
        // Compares raw player states, so repeats are dropped: BUFFERING then PLAYING emits
        // PLAYING, but a second PLAYING emits nothing. States that map to null are still
        // remembered.
        if (lastPlaybackState != playbackState) {
            newState?.let { playbackStateSubject.onNext(it) }
        }
        lastPlaybackState = playbackState
    }

    private fun onTrackFormatChanged(tracks: List<TrackFormat>) {
        availableVideoTracksSubject.onNext(tracks.filterIsInstance<TrackFormat.ResolutionTrackFormat>())
    }

    private fun onPlaybackError(playbackError: PlaybackError) {
        playbackErrorSubject.onNext(playbackError.errorCode)
    }

    fun getAvailableVideoTracks(): Observable<List<TrackFormat.ResolutionTrackFormat>> {
        return availableVideoTracksSubject.observeOn(AndroidSchedulers.mainThread())
    }

    fun onQualitySelected(trackFormat: TrackFormat.ResolutionTrackFormat) {
        val displayableQuality: String = trackFormat.getTrackLabel(context)
        videoTrackQualitySelectedSubject.onNext(displayableQuality)
    }

    fun observeState(state: PlaybackState): Observable<PlaybackState> {
        return playbackStateSubject.observeOn(AndroidSchedulers.mainThread()).filter { it == state }
    }

    /**
     * Passes positive multiples of the step: with 25, the values 25 and 50 pass while 0 and 30 do
     * not. A step of zero makes the modulo throw ArithmeticException, which reaches subscribers as
     * an error.
     */
    fun observeProgressStep(stepProgress: Int): Observable<Int> {
        return progressStepSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it % stepProgress == 0 && it > 0
            }
    }

    fun bindPlayerFallback(player: Player) {
        player.addStateListener(::onPlaybackStateChanged)
        player.addEventListener(::onTrackFormatChanged)
        player.addErrorListener(playerErrorListener)
    }

    fun unbindPlayerFallback(player: Player) {
        player.removeStateListener(::onPlaybackStateChanged)
        player.removeEventListener(::onTrackFormatChanged)
        player.removeErrorListener(playerErrorListener)
    }

    /**
     * The state subject keeps its cached value, so new subscribers still receive the last state
     * emitted.
     */
    fun reset() {
        lastPlaybackState = null
        lastProgress = null
        isStarted = false
    }

    fun getSeekStartedObservable(): Observable<Boolean> {
        return seekStartedSubject.observeOn(AndroidSchedulers.mainThread())
    }

    fun getVideoTrackQualityObservable(): Observable<String> {
        // subscribeOn only moves the subscription to the main thread; values arrive on whatever
        // thread calls onQualitySelected.
        return videoTrackQualitySelectedSubject.subscribeOn(AndroidSchedulers.mainThread())
    }
}
