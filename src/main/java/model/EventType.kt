/*
 * Eleven plain constants, playback states first and then track-change kinds, with no fields
 * attached.
 */
package model

/**
 * The kinds of playback event a tracking session records (AnalyticsTracker) and sends to the tracking server.
 */
enum class EventType {
    PLAYING,
    PAUSED,
    BUFFERING,
    SEEKING,
    COMPLETED,
    STOPPED,
    CLOSED,
    ERROR,
    AUDIO_TRACK_CHANGED,
    VIDEO_TRACK_CHANGED,
    SUBTITLE_TRACK_CHANGED,
}
