/*
 * Subscribes to a Completable and logs its outcome with the tag CrashlyticsUtil. On completion it
 * logs a warning that includes the message, and on error it logs the throwable.
 */
package pl.draribex.mobile.domain.analytics.crashlytics

import pl.draribex.mobile.domain.Logger
import io.reactivex.Completable

fun Completable.logWithDevLogger(devLogger: Logger, message: String) {
    subscribeAndLog(this, devLogger, message)
}

private fun subscribeAndLog(completable: Completable, devLogger: Logger, message: String) {
    completable.subscribe({
        logSentToServer(devLogger, message)
    }) {
        devLogger.logError("CrashlyticsUtil", it)
    }
}

private fun logSentToServer(devLogger: Logger, message: String) =
        devLogger.logWarning("CrashlyticsUtil", "log sent to server - $message")
