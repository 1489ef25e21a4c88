/*
 * Gives many names to four Timber levels, each a direct delegate, plus three top-level shortcuts
 * outside the object. log, d, debug and logDebug go to debug; i and info go to info; w and warn go
 * to warn; e, error, logError and logException go to error.
 */
package logging

import timber.log.Timber

/**
 * The app's logging calls, passed on to Timber; the trees planted at start-up decide where they go.
 */
object Logger {
    /** Tags the next message only, as Timber.tag does. */
    fun tag(tag: String): Logger {
        // Timber keeps the tag per thread for the next log call only, so chain one log straight
        // after this.
        Timber.tag(tag)
        return this
    }

    fun log(message: String?) = Timber.d(message)

    fun v(message: String?) = Timber.v(message)

    fun d(message: String?) = Timber.d(message)

    fun debug(message: String?) = Timber.d(message)

    fun logDebug(message: String?) = Timber.d(message)

    fun i(message: String?) = Timber.i(message)

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun w(message: String?) = Timber.w(message)

    fun w(throwable: Throwable) = Timber.w(throwable)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun e(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun error(throwable: Throwable, message: String?) = Timber.e(throwable, message)

    fun errorWithTag(throwable: Throwable, tag: String) = Timber.tag(tag).e(throwable)

    fun logError(message: String?) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logException(throwable: Throwable) = Timber.e(throwable)
}

/**
 * Top-level copies of Logger.log and Logger.e, callable without naming the object.
 */
fun log(message: String?) = Timber.d(message)

fun logD(message: String?) = Timber.d(message)

fun e(throwable: Throwable) = Timber.e(throwable)
