package app.crashlytics

import android.util.Log
import timber.log.Timber

/** A logging tree which passes messages with priority >= [android.util.Log.ERROR]
* on to [recordException] and [logMessage].
* */
class CrashlyticsTree : Timber.Tree() {

  // Tag of the message being logged, captured when isLoggable() is called.
  private var tag: String? = null

  /**
   * Messages without a throwable are logged at ERROR, like the other overrides.
   */
  override fun e(message: String?, vararg args: Any?) {
    log(Log.ERROR, message, *args)
  }

  override fun e(t: Throwable?) {
    logThrowable(Log.ERROR, t)
  }

  override fun e(t: Throwable?, message: String?, vararg args: Any?) {
    logWithPriority(Log.ERROR, t, message, *args)
  }

  override fun isLoggable(tag: String?, priority: Int): Boolean {
    // Stores the tag for the next log call; returning false stops the base tree from calling log.
    this.tag = tag
    return false
  }

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    // Reaching this means the base tree ignored the false returned by isLoggable.
    logMessage("CrashlyticsTimberTree.log() should never get called!")
  }

  override fun log(priority: Int, message: String?, vararg args: Any?) {
    logWithPriority(priority, null, message, *args)
  }

  fun logThrowable(priority: Int, t: Throwable?) {
    logWithPriority(priority, t, null)
  }

  fun logWithPriority(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
    // The base tree is called first so normal logging happens even when reporting is skipped.
    super.e(t, message, *args)

    // Report only ERROR and above.
    // Messages tagged CrashlyticsHelper come from the helper functions themselves, so they are not reported again.
    if (priority >= Log.ERROR && this.tag != "CrashlyticsHelper") {
      val formattedMessage = formatMessage(message, *args)

      if (t != null) {
        // logToCrashlytics is false so the helpers do not log back into this tree.
        t.recordException(formattedMessage, null, tag, false)
      } else {
        logMessage(formattedMessage ?: "", null, tag, false)
      }
    }
  }

  /** Formats the message passing args for formatting; its JVM name keeps it apart from Tree.formatMessage. */
  @JvmName("formatLogMessage")
  private fun formatMessage(message: String?, vararg args: Any?): String? {
    // Without args the message is returned unformatted, so literal percent signs survive.
    if (message == null || args.isEmpty()) {
      return message
    }

    return try {
      String.format(message, *args)
    } catch (t: Throwable) {
      t.recordException("Exception while formatting error log", "message=$message args=${args.contentToString()}", tag)
      // Fall back to the raw message followed by its args
      "$message, args=${args.contentToString()}"
    }
  }
}
