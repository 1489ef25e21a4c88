/*
 * Every variant reports a throwable; the others add a string-keyed map or a message to it.
 */
package app.reporting

import io.reactivex.Completable

/**
 * Sends non-fatal errors to crash reporting; nothing is sent until the returned Completable is
 * subscribed.
 */
interface CrashReporter {
    fun reportException(throwable: Throwable): Completable

    fun reportExceptionWithKeys(map: Map<String, String>, throwable: Throwable): Completable

    fun reportMessage(message: String, throwable: Throwable): Completable
}
