/*
 * Subscribes to a Completable or an Observable without keeping results. The optional message is
 * logged on completion, or on each emitted item. Errors are sent to crash reporting, tagged with
 * the code location that subscribed.
 */
package pl.draribex.mobile

import app.crashlytics.recordException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun Completable.fireAndForget(logMessage: String? = null): Disposable {
    // Created at subscription time, so its stack trace shows where fireAndForget was called rather
    // than where the error later happens.
    val stackRecord = Exception()
    return subscribe({ logMessage?.let { Timber.d(it) } }, { reportError(it, stackRecord) })
}

fun <T> Observable<T>.fireAndForget(logMessage: String? = null): Disposable {
    val stackRecord = Exception()
    return subscribe({ logMessage?.let { Timber.d(it) } }, { reportError(it, stackRecord) })
}

/**
 * Formats the second frame of the captured trace as Class.method - File:line.
 */
private fun callerLocation(exception: Exception) = exception.stackTrace[1].let { stackTrace ->
    "${stackTrace.className}.${stackTrace.methodName} - ${stackTrace.fileName}:${stackTrace.lineNumber}"
}

private fun reportError(throwable: Throwable, caller: Exception) = throwable.run {
    recordException(
        callerLocation(caller),
        caller.toString(),
        "fireAndForget",
        false
    )
}
