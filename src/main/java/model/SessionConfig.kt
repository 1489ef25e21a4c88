package model

/**
 * A tracking session: its id, the tracking server that receives init.gif and events.gif, and how many seconds
 * the init request may take (none: no wait).
 */
data class SessionConfig(
    val sessionId: String,
    val trackingServer: String,
    val initTimeout: Long? = null,
)
