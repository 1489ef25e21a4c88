/*
 * Declares two nullable values for implementers: a user id property and a player version getter.
 */
package info

/**
 * What the app tells the tracking library about itself (Tracking.initialize): the user its sessions
 * are tracked under and the player's version, both sent with each session's start.
 */
interface TrackingConfig {
    val trackingUserId: String?

    fun getPlayerVersion(): String?
}
