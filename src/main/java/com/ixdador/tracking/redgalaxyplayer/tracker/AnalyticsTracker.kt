/*
 * Turns the player's analytics callbacks into TrackingEvent records, each stored through
 * EventRepository under the session id. Playback state changes, seeks, audio and video format
 * changes and subtitle selection changes all pass through addEvent. It stamps each event with
 * whole seconds since this tracker was built and the media position in seconds, then hands it to
 * appendEvent. appendEvent records the event and keeps it as lastEvent. lastEvent decides whether
 * buffering is repeated, whether idle counts as a stop, and whether release or finalization still
 * adds a closing event. videoBitrate, set by video format changes, is the default value for events
 * that carry none of their own.
 */
package com.ixdador.tracking.redgalaxyplayer.tracker

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.MimeTypes
import model.EventType
import model.SessionConfig
import model.TrackingEvent
import repository.EventRepository
import app.player2.Logger
import app.player2.TimelineUtils

class AnalyticsTracker(sessionConfig: SessionConfig,
                       private val player: Player?,
                       private val playerReleaseCallback: () -> Unit)
    : AnalyticsListener {
    /**
     * Equality covers format, isEnabled and language, so the contains checks in onTracksChanged
     * treat a track that was disabled as different from the same track enabled.
     */
    class ChosenFormats(val format: Format, var isEnabled: Boolean, val language: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChosenFormats) return false

            if (format != other.format) return false
            if (isEnabled != other.isEnabled) return false
            if (language != other.language) return false

            return true
        }

        override fun hashCode(): Int {
            var result = format.hashCode()
            result = 31 * result + (if (isEnabled) 1 else 0)
            result = 31 * result + (language?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ChosenFormats(format=$format, isEnabled=$isEnabled, language=$language)"
        }

    }

    private val sessionId: String = sessionConfig.sessionId

    private val startTimeMillis: Long = System.currentTimeMillis()
    private var lastEvent: TrackingEvent? = null
    private var chosenFormats = mutableListOf<ChosenFormats>()
    private var wasPlaying = false
    private var videoBitrate: Int? = null

    /**
     * The default bitrate is read when the call is made. The value is eventValue if given, else
     * the bitrate as text, else empty: videoBitrate 2500 gives "2500", and null or 0 gives "".
     */
    private fun addEvent(type: EventType, eventTime: AnalyticsListener.EventTime, eventValue: String? = null, bitrate: Int? = videoBitrate ?: 0) {
        Logger.debug(TAG, "Add tracking event: ${type.name}")
        // Integer division truncates, so 12999 ms becomes 12 s.
        val mediaTimeSeconds = TimelineUtils.eventPositionMs(eventTime) / 1000

        val value = when {
            eventValue != null -> eventValue
            bitrate != 0 -> "$bitrate"
            else -> ""
        }

        val event = TrackingEvent(type, elapsedSeconds(), mediaTimeSeconds, value)

        Logger.debug(TAG, "Add tracking event: ${type.name} mediaOffsetSec: $mediaTimeSeconds")
        appendEvent(event)
    }

    private fun elapsedSeconds() = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()

    private fun appendEvent(event: TrackingEvent) {
        EventRepository.record(event, sessionId)
        // Later calls read lastEvent to skip duplicate or redundant events.
        lastEvent = event
    }

    /**
     * Groups with no selected track are skipped; each remaining one is described by its first
     * selected format only.
     */
    private fun chooseFormats(tracks: Tracks) =
        tracks.groups
            .filter { it.isSelected }
            .map {
                // A selected group has at least one selected track, so first finds an index. The
                // isEnabled passed below is therefore true for every entry built here.
                val index = (0 until it.length).first(it::isTrackSelected)
                val format = it.getTrackFormat(index)
                ChosenFormats(
                    format,
                    it.isTrackSelected(index),
                    format.language
                )
            }.toMutableList()

    private fun handlePlaybackState(eventTime: AnalyticsListener.EventTime, playbackState: Int, playWhenReady: Boolean) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // Repeated buffering states in a row record a single BUFFERING event.
                if (lastEvent?.type != EventType.BUFFERING) {
                    addEvent(EventType.BUFFERING, eventTime)
                }
            }
            Player.STATE_ENDED -> {
                addEvent(EventType.COMPLETED, eventTime)
            }
            Player.STATE_IDLE -> {
                // Idle before any event has been recorded, such as the initial state, is not
                // reported as a stop.
                if (lastEvent != null) {
                    addEvent(EventType.STOPPED, eventTime)
                }
            }
            Player.STATE_READY -> {
                // Ready while paused is only reported as PAUSED after playing, so a first ready
                // without playWhenReady records nothing.
                when {
                    playWhenReady -> {
                        addEvent(EventType.PLAYING, eventTime)
                    }
                    wasPlaying -> {
                        addEvent(EventType.PAUSED, eventTime)
                    }
                }
                wasPlaying = playWhenReady
            }
        }
    }

    private fun handleSubtitleTracks(list: List<ChosenFormats>, eventTime: AnalyticsListener.EventTime) {
        // Only text tracks are reported: their language, "" when they have none, or "-1" when
        // disabled. The map is run only for the events it adds.
        list.map { formats -> if (MimeTypes.getTrackType(formats.format.sampleMimeType) == C.TRACK_TYPE_TEXT) {
            val lang = if (formats.isEnabled) {
                formats.language ?: "" // For subtitles without language we return an empty string
            } else {
                "-1" // subtitles disabled
            }
            addEvent(EventType.SUBTITLE_TRACK_CHANGED, eventTime, lang)
        } }
    }

    // Reports a changed audio format
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        addEvent(EventType.AUDIO_TRACK_CHANGED, eventTime, format.language ?: "")
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // Only batches holding a state or play-when-ready change are handled, timed by the first
        // of these present. The state itself is read from the player at handling time.
        val eventTime = when {
            events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) -> events.getEventTime(Player.EVENT_PLAYBACK_STATE_CHANGED)
            events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) -> events.getEventTime(Player.EVENT_PLAY_WHEN_READY_CHANGED)
            else -> return
        }
        handlePlaybackState(eventTime, player.playbackState, player.playWhenReady)
    }

    // Reports a seek
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        addEvent(EventType.SEEKING, eventTime)
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // Runs when nothing is stored, which includes the first call. If no VTT track is selected,
        // a disabled placeholder is added, so the first report is "-1". For example, only video
        // and audio being selected gives SUBTITLE_TRACK_CHANGED "-1".
        if (chosenFormats.isEmpty()) {
            chosenFormats = chooseFormats(tracks)
            val vtt = Format.Builder()
                    .setSampleMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage("")
                    .build()
            val containsVtt = chosenFormats.filter { it.format.sampleMimeType == vtt.sampleMimeType }

            if (containsVtt.isEmpty()) {
                chosenFormats.add(ChosenFormats(vtt, false, ""))
            }
            handleSubtitleTracks(chosenFormats, eventTime)
        } else {
            val formats = chooseFormats(tracks)
            // New entries are reported if there are any. Otherwise the entries that dropped out
            // are reported, now marked disabled. For example, turning English subtitles off leaves
            // selected empty, and disabled holds the English entry, which reports "-1".
            val selected = formats.filter { !chosenFormats.contains(it) }.toMutableList() //Selected track
            val disabled = chosenFormats.filter { !formats.contains(it) }.onEach{ it.isEnabled = false }  //Unselect tracks that are no longer chosen

            handleSubtitleTracks(selected.takeUnless{ it.size <= 0 } ?: disabled, eventTime)
            chosenFormats = formats
        }
    }

    // Player released: closes the session with a stop event unless it has already ended
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        // A missing lastEvent also leads to STOPPED. The callback runs in every case.
        if (lastEvent?.type != EventType.STOPPED
            && lastEvent?.type != EventType.COMPLETED
            && lastEvent?.type != EventType.CLOSED
        ) {
            addEvent(EventType.STOPPED, eventTime)
        }
        playerReleaseCallback()
    }

    // Tracks the bitrate of loaded video formats
    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        if (mediaLoadData.trackType != C.TRACK_TYPE_VIDEO) {
            return
        }

        // Bitrate is stored divided by 1000, so 2500000 becomes 2500. The unset value -1 truncates
        // to 0, so events show "".
        videoBitrate = (mediaLoadData.trackFormat?.bitrate?.div(1000)) ?: 0

        addEvent(EventType.VIDEO_TRACK_CHANGED, eventTime)
    }

    fun reportError(code: Int) {
        // The position comes straight from the player, or is 0 when there is none. This event
        // bypasses addEvent, so it ignores videoBitrate.
        val mediaTimeMillis = player?.let {
            val timeline = it.currentTimeline
            TimelineUtils.windowPositionMs(timeline, it.currentPosition)
        } ?: 0L

        // The offset goes in seconds, as addEvent's do.
        val event = TrackingEvent(EventType.ERROR, elapsedSeconds(), mediaTimeMillis / 1000, code.toString())
        appendEvent(event)
    }

    /**
     * Runs at garbage collection. It adds CLOSED unless the last event was STOPPED, reusing the
     * last media offset and the current videoBitrate as the value.
     */
    protected fun finalize() {
        if (lastEvent?.type != EventType.STOPPED) {
            appendEvent(TrackingEvent(EventType.CLOSED, elapsedSeconds(), lastEvent?.mediaOffsetSec ?: 0L, "$videoBitrate"))
        }
    }

    companion object {
        private val TAG = AnalyticsTracker::class.java.simpleName
    }

}
