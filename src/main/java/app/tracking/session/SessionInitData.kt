package app.tracking.session

/**
 * What the tracking server is told when a session starts (init.gif): the session, the content, the app, the
 * device and the subscriber; timestamp is the session start in epoch milliseconds. EventTracker sends the first
 * group of fields; TrackingInteractor, which makes the session's start, fills the second group (the fields of
 * another version of the init, and the manufacturer), so a session it starts is sent with the first group empty
 * but for the manufacturer.
 */
data class SessionInitData(
    val sessionId: String = "",
    val contentId: String = "",
    val applicationId: String = "",
    val deviceId: String = "",
    val subscriberId: String? = null,
    val tenantId: String? = null,
    val osVersion: String = "",
    val playerVersion: String = "",
    val platform: String = "",
    val userId: String? = null,
    val screenResolution: String? = null,
    val deviceType: String = "",
    val profileId: String? = null,
    val networkType: String? = null,
    val timeZone: String? = null,
    val osName: String = "",
    val manufacturer: String = "",
    val mediaType: String? = null,
    val deviceModel: String = "",
    val accountId: String? = null,
    val appVersion: String = "",
    val timestamp: Long = 0,
    // TrackingInteractor's fields
    val dtouch: String? = null,
    val device_x: String? = null,
    val contract_id: String? = null,
    val dvbc_ns: String? = null,
    val channel_id: String? = null,
    val profile_id: String? = null,
    val box_id: String? = null,
    val package_id: String? = null,
    val link_id: String? = null,
    val content_id: String? = null,
    val tracking_userid: String? = null,
    val stream_type: String? = null,
    val tv_model: String? = null,
    val hardware_model: String? = null,
    val tracking_version: String? = null,
    val profile_name: String? = null,
    val mac_address: String? = null,
    val network_type: String? = null,
    val ref_session_id: String? = null,
    val api_version: String? = null,
)
