package app.log

/**
 * Minimum level NONE; every message still reaches write, which drops it.
 */
class NoOpLogger : BaseLogger(LogLevel.NONE) {

    override fun write(level: LogLevel, msg: String) {
        // Messages are discarded.
    }
}
