package app.tracking.session

/**
 * What the tracking server is told when a session starts (init.gif): the session, the content, the app, the
 * device and the subscriber; timestamp is the session start in epoch milliseconds.
 */
data class SessionInitData(
    val sessionId: String,
    val contentId: String,
    val applicationId: String,
    val deviceId: String,
    val subscriberId: String?,
    val tenantId: String?,
    val osVersion: String,
    val playerVersion: String,
    val platform: String,
    val userId: String?,
    val screenResolution: String?,
    val deviceType: String,
    val profileId: String?,
    val networkType: String?,
    val timeZone: String?,
    val osName: String,
    val manufacturer: String,
    val mediaType: String?,
    val deviceModel: String,
    val accountId: String?,
    val appVersion: String,
    val timestamp: Long,
)
