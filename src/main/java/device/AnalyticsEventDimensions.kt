package device

/**
 * Technical parameters sent with a content (player) event; an absent value is null or empty.
 */
data class AnalyticsEventDimensions(
    val contentId: String?,
    val contentImage: String?,
    val contentProgramId: String?,
    val contentStartTime: String?,
    val contentEndTime: String?,
    val contentCurrentTime: String?
)
