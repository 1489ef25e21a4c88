/*
 * Holds per-playback player settings such as time-shift and DVR window, rating, credits, intro,
 * recap, next-episode delay, ads, tracking and stripe data. Time-shift availability is derived
 * from these against the shared server clock, and a default instance supplies an empty
 * configuration.
 */
package pl.draribex.mobile.domain.model.player

import app.error.TrackingApiConfig
import time.Timestamp
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

data class PlayerConfig(
    val timeShiftStart: Timestamp?,
    val dvrWindow: Long?,
    val displayRating: Int,
    val creditsTime: Int?,
    val videoSession: VideoSession,
    val trackingApiConfig: TrackingApiConfig? = null,
    val vmapUrl: String? = null,
    val adSessionId: String? = null,
    val intro: Intro? = null,
    val nextEpisodeDelay: Int? = null,
    val stripe: Stripe? = null,
    val playlistUrl: String = "",
    val recap: Recap? = null,
) {

    /**
     * Recomputed against ServerTime on every read, so it becomes true once timeShiftStart is in
     * the past. Any non-null dvrWindow, even 0, makes it true.
     */
    val hasTimeShift: Boolean
        get() = timeShiftStart?.isBefore(ServerTime.serverDateTime) == true || dvrWindow != null

    companion object {
        /**
         * Both time-shift fields are null here, so hasTimeShift is false.
         */
        val default =
            PlayerConfig(
                timeShiftStart = null,
                dvrWindow = null,
                displayRating = 0,
                creditsTime = null,
                videoSession = VideoSession.empty,
                intro = null
            )
    }

    data class Stripe(
        val height: Int?,
        val width: Int?,
        val count: Int?,
        val interval: Int?,
        val url: String?,
    )

    data class Intro(
        val startTime: Int?,
        val endTime: Int?,
        val minDuration: Int?,
    )

    data class Recap(
        val startTime: Int?,
        val endTime: Int?,
    )
}
