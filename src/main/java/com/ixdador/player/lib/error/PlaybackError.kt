/*
 * Exception describing a playback failure by PlayerErrorCode, with fatality flags, an optional
 * media offset in milliseconds and a cause; its message is the error code's string form.
 */
package com.ixdador.player.lib.error

import app.player.error.PlayerErrorCode
import java.util.Objects

class PlaybackError(
    val errorCode: PlayerErrorCode,
    val isFatal: Boolean,
    val wasNonfatal: Boolean = false,
    val mediaOffsetMs: Long? = null,
    override val cause: Throwable? = null
) : Exception(errorCode.toString(), cause) {

    /**
     * cause is compared by identity, so errors wrapping distinct but equal throwables are unequal;
     * hashCode stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is PlaybackError &&
                errorCode == other.errorCode &&
                isFatal == other.isFatal &&
                wasNonfatal == other.wasNonfatal &&
                mediaOffsetMs == other.mediaOffsetMs &&
                cause === other.cause
    }

    override fun hashCode(): Int {
        return Objects.hash(errorCode, isFatal, wasNonfatal, mediaOffsetMs, cause)
    }
}
