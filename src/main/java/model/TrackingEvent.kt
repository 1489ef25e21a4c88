package model

/**
 * One tracked playback event: seconds since the session started, the media position and an optional value
 * (bitrate in kbps, track language, error code).
 */
data class TrackingEvent(
    val type: EventType,
    val timeOffsetSec: Int,
    val mediaOffsetSec: Long,
    val value: String,
)
