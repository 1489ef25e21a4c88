/*
 * report builds one details line and logs it with the error. It records an exception only when
 * isHandled is false.
 */
package playbackerror

import app.crashlytics.recordException
import app.model.episode.MediaItem
import com.ixdador.player.lib.error.PlaybackError
import logging.Logger

/**
 * Logs every playback error with the item it happened on; an error that the error handler did not
 * recover from is also sent to crash reporting.
 */
class PlaybackErrorLogger {

    fun report(playbackError: PlaybackError, isHandled: Boolean, item: MediaItem?) {
        // A null item prints its id and type as null, for example "handled=true item=null null".
        val details = "code=${playbackError.errorCode.number} ${playbackError.errorCode.name} fatal=${playbackError.isFatal} " +
            "handled=$isHandled item=${item?.id} ${item?.type}"
        Logger.error(playbackError, "playback error: $details")
        if (!isHandled) {
            playbackError.recordException("Playback error", details, playbackError.errorCode.name)
        }
    }
}
