/*
 * Sends errors to an injected CrashReporter and logs the result of each report through the
 * injected dev Logger. Each method builds the report Completable, subscribes it on the IO
 * scheduler and hands it to logWithDevLogger, which starts the subscription and returns nothing.
 * Reports run in the background and callers never wait for them.
 */
package pl.draribex.mobile.domain.analytics.crashlytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.Logger
import app.reporting.CrashReporter
import io.reactivex.schedulers.Schedulers

object CrashlyticsLogger : KoinComponent {

    private val crashlyticsRepo: CrashReporter by inject()

    private val devLogger: Logger by inject()

    /**
     * A throwable with no message is logged with an empty string.
     */
    fun logException(throwable: Throwable) {
        crashlyticsRepo.reportException(throwable)
                .subscribeOn(Schedulers.io())
                .logWithDevLogger(devLogger, throwable.message ?: "")
    }

    fun logMessageException(message: String, throwable: Throwable) {
        crashlyticsRepo.reportMessage(message, throwable)
                .subscribeOn(Schedulers.io())
                .logWithDevLogger(devLogger, message)
    }

    fun logMapException(map: Map<String, String>, throwable: Throwable) {
        // An empty map skips the report, so nothing is sent or logged.
        if (!map.isEmpty()) {
            crashlyticsRepo.reportExceptionWithKeys(map, throwable)
                    .subscribeOn(Schedulers.io())
                    .logWithDevLogger(devLogger, map.toString())
        }
    }
}
