package app.player2

import android.util.Log

/**
 * Thin wrapper over android.util.Log to centralize logging.
 */
object Logger {
    /**
     * Debug output is always dropped. Only warn and error reach logcat.
     */
    fun debug(tag: String, msg: String) {
        // Debug messages are not logged.
    }

    fun error(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }

    fun warn(tag: String, msg: String, e: Throwable? = null) {
        Log.w(tag, msg, e)
    }
}
