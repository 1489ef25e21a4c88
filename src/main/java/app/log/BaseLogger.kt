/*
 * Filters messages by level before passing them to a subclass's write; a message is written only
 * when minLevel <= its level.
 */
package app.log

abstract class BaseLogger(private var minLevel: LogLevel) {

    abstract fun write(level: LogLevel, msg: String)

    private fun isLoggable(level: LogLevel): Boolean = minLevel <= level

    private fun logIfLoggable(level: LogLevel, msg: String) {
        if (isLoggable(level)) {
            write(level, msg)
        }
    }

    fun debug(msg: String) = this.logIfLoggable(LogLevel.DEBUG, msg)

    fun error(msg: String) = this.logIfLoggable(LogLevel.ERROR, msg)

    fun info(msg: String) = this.logIfLoggable(LogLevel.INFO, msg)

    fun isEnabledFor(lvl: LogLevel): Boolean = minLevel <= lvl

    /**
     * The lambda runs only when the level is enabled, so costly messages are never built for
     * filtered levels.
     */
    fun log(lvl: LogLevel, msg: () -> String) {
        if (isEnabledFor(lvl)) {
            logIfLoggable(lvl, msg())
        }
    }
}
