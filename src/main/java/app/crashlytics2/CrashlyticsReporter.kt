/*
 * Implements CrashReporter by sending exceptions, custom keys and log messages to Firebase
 * Crashlytics, each inside a Completable. Nothing is sent until the Completable is subscribed, and
 * every subscription records again. Any Exception thrown by a Crashlytics call goes to onError
 * instead of escaping.
 */
package app.crashlytics2

import app.reporting.CrashReporter
import io.reactivex.Completable
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsReporter : CrashReporter {
    /**
     * Copies every map entry into one CustomKeysAndValues as a string key, and an empty map yields
     * an empty set.
     */
    private fun buildCustomKeys(map: Map<String, String>): CustomKeysAndValues {
        var builder = CustomKeysAndValues.Builder()

        for ((key, value) in map) {
            builder = builder.putString(key, value)
        }

        return builder.build()
    }

    /**
     * The Crashlytics instance is fetched on first use, not when the reporter is constructed.
     */
    private val crashlyticsLazy = lazy { FirebaseCrashlytics.getInstance() }
    private val crashlytics by crashlyticsLazy

    override fun reportException(throwable: Throwable) = Completable.create { emitter ->
        try {
            crashlytics.recordException(throwable)
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }

    override fun reportExceptionWithKeys(map: Map<String, String>, throwable: Throwable) =
        Completable.create { emitter ->
            try {
                // Keys are set before recording so that the recorded exception carries them.
                crashlytics.setCustomKeys(buildCustomKeys(map))
                crashlytics.recordException(throwable)
                emitter.onComplete()
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }

    override fun reportMessage(message: String, throwable: Throwable) =
        Completable.create { emitter ->
            try {
                // The message is logged before the exception is recorded.
                crashlytics.log(message)
                crashlytics.recordException(throwable)
                emitter.onComplete()
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
}
