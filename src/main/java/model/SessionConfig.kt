package model

/**
 * A tracking session: its id, the tracking server that receives init.gif and events.gif, how many seconds
 * the init request may take (none: no wait), and what a session's start (TrackingInteractor) tells of the
 * playback: the content, the subscriber's contract and profile, the channel and the session it follows.
 */
data class SessionConfig(
    val sessionId: String,
    val trackingServer: String,
    val initTimeout: Long? = null,
    val contentInfo: ContentInfo,
    val dtouch: String? = null,
    val contractId: String? = null,
    val channelId: String? = null,
    val profileId: String? = null,
    val refSessionId: String? = null,
) {
    /** The content played: its stream's address and type, and where a broadcast comes from. */
    data class ContentInfo(
        val contentUrl: String,
        val streamType: String? = null,
        val dvbcNs: String? = null,
        val boxId: Long? = null,
        val packageId: String? = null,
        val linkId: String? = null,
    )
}
