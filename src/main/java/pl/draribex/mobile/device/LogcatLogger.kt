/*
 * Adapts the domain Logger interface to logging.Logger, passing each tag through and mapping
 * verbose, info, warning and error calls to the matching level.
 */
package pl.draribex.mobile.device

import pl.draribex.mobile.domain.Logger

class LogcatLogger() : Logger {
    override fun logVerbose(tag: String, message: String) {
        logging.Logger.tag(tag).v(message)
    }

    override fun logError(tag: String, error: Throwable) {
        logging.Logger.tag(tag).e(error)
    }

    override fun logInfo(tag: String, message: String) {
        logging.Logger.tag(tag).i(message)
    }

    override fun logWarning(tag: String, message: String) {
        logging.Logger.tag(tag).w(message)
    }
}
