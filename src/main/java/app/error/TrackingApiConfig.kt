package app.error

/**
 * Subscriber, content, custom data and profile id may be null; url, session id and customer id are
 * always required.
 * The event fields (group, action, label, programme, source, channel) are what
 * OttPlayerViewModel.sendTracking reads; the playback configuration carries none of them.
 */
data class TrackingApiConfig(
    val url: String,
    val sessionId: String,
    val customerId: Int,
    val subscriberId: Int?,
    val contentId: Int?,
    val customData: CustomData?,
    val profileId: Int?,
    val configGroup: String? = null,
    val action: String? = null,
    val label: String? = null,
    val programmeId: Int? = null,
    val source: String? = null,
    val channel: Channel? = null,
) {

    data class CustomData(
        val productType: String?
    )

    /** The channel an event is about, by its DVB id. */
    data class Channel(
        val dvbId: String?
    )
}
