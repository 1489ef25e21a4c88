package pl.draribex.mobile.tv.analytics.player

import android.content.Context
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.error.PlaybackError
import io.reactivex.subjects.c_2
import pl.draribex.mobile.tv.utils.getTrackLabel
import playbackerror.PlaybackErrorCode
import playerlistener.ErrorListener
import mileren.TrackFormat
import wa.o_2

class PlayerStateTracker(private val context: Context) {

    enum class PlaybackState {
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETED,
    }

    private val playbackStateSubject: io.reactivex.subjects.a_2<PlaybackState> = io.reactivex.subjects.a_2.H0()
    private val seekStartedSubject: c_2<Boolean> = c_2.H0()
    private val videoTrackQualitySelectedSubject: c_2<String> = c_2.H0()
    private val availableVideoTracksSubject: c_2<List<TrackFormat.VideoTrackFormat>> =
        c_2.H0()
    private val progressStepSubject: c_2<Int> = c_2.H0()

    private val playerErrorListener = ErrorListener {
        onPlaybackError(it)
    }

    private val playbackErrorSubject: c_2<PlaybackErrorCode> = c_2.H0()

    private var lastPlaybackState: Player.State? = null
    private var lastProgress: Int? = null
    private var isStarted = false

    private fun onPlaybackStateChanged(playbackState: Player.State) {
        val newState = when (playbackState) {
            Player.State.BUFFERING -> PlaybackState.BUFFERING
            Player.State.PLAYING -> PlaybackState.PLAYING
            Player.State.PAUSED -> PlaybackState.PAUSED
            // IDLE before any state has been seen is the initial state, not a stop, so it emits
            // nothing; after any earlier state it reports STOPPED.
            Player.State.IDLE -> if (lastPlaybackState != null) PlaybackState.STOPPED else null
            Player.State.ENDED -> PlaybackState.COMPLETED
            else -> null
        }
        // Repeated identical player states are dropped, but lastPlaybackState still updates, so an
        // unmapped state in between lets the same mapped state emit again.
        if (lastPlaybackState != playbackState) {
            newState?.let { playbackStateSubject.e(it) }
        }
        lastPlaybackState = playbackState
    }

    private fun onTrackFormatChanged(tracks: List<TrackFormat>) {
        availableVideoTracksSubject.e(tracks.filterIsInstance<TrackFormat.VideoTrackFormat>())
    }

    private fun onPlaybackError(playbackError: PlaybackError) {
        // Errors without a code are dropped and never reach subscribers.
        if (playbackError.hasErrorCode()) {
            val playbackErrorCode = playbackError.getErrorCode()
            playbackErrorSubject.e(playbackErrorCode)
        }
    }

    fun getAvailableVideoTracks(): o_2<List<TrackFormat.VideoTrackFormat>> {
        return availableVideoTracksSubject.g0(ya.a_2.a())
    }

    fun onQualitySelected(trackFormat: TrackFormat.VideoTrackFormat) {
        val displayableQuality: String = trackFormat.getTrackLabel(context)
        videoTrackQualitySelectedSubject.e(displayableQuality)
    }

    fun observeState(state: PlaybackState): o_2<PlaybackState> {
        return playbackStateSubject.g0(ya.a_2.a()).J { it == state }
    }

    fun observeProgressStep(stepProgress: Int): o_2<Int> {
        return progressStepSubject
            .g0(ya.a_2.a())
            .J {
                // Emits only positive multiples of stepProgress, e.g. with step 25: 25, 50, 75
                // pass, 0 and 30 do not. A zero step throws on the remainder.
                it % stepProgress == 0 && it > 0
            }
    }

    /**
     * Removal in unbindPlayerFallback relies on the function references comparing equal to these;
     * the error listener is kept in a field so the same instance is removed.
     */
    fun bindPlayerFallback(player: Player) {
        player.addAnalyticsListener(::onPlaybackStateChanged)
        player.addEventListener(::onTrackFormatChanged)
        player.addErrorListener(playerErrorListener)
    }

    fun unbindPlayerFallback(player: Player) {
        player.removeAnalyticsListener(::onPlaybackStateChanged)
        player.removeEventListener(::onTrackFormatChanged)
        player.removeErrorListener(playerErrorListener)
    }

    /**
     * Clears only local tracking; subjects keep their subscribers, and the next IDLE counts as
     * initial again.
     */
    fun reset() {
        lastPlaybackState = null
        lastProgress = null
        isStarted = false
    }

    fun getSeekStartedObservable(): o_2<Boolean> {
        return seekStartedSubject.g0(ya.a_2.a())
    }

    fun getVideoTrackQualityObservable(): o_2<String> {
        return videoTrackQualitySelectedSubject.u0(ya.a_2.a())
    }
}
