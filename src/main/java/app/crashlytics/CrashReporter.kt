/*
 * Writes error details to Timber at error level and builds a RuntimeException whose message and
 * stack trace carry the same labels, details and tag. Both public functions wrap this in
 * runCatching, so a failure while logging or building the exception stops there and is not thrown
 * to the caller.
 */
package app.crashlytics

import timber.log.Timber

// Helper functions that log error details under the "CrashlyticsHelper" tag and build an exception
// whose stack trace leaves out the logging frames.

fun Throwable.recordException(metadataLabels: String? = null, metadataDetails: String? = null, tag: String? = null,
                              logToCrashlytics: Boolean = true) {
  runCatching {
    if (logToCrashlytics) {
      // Each non-null part adds its own line, so labels "A" and tag "T" give "A\nT\n".
      var message = ""
      if (metadataLabels != null) {
        message += "$metadataLabels\n"
      }
      if (tag != null) {
        message += "$tag\n"
      }
      if (metadataDetails != null) {
        message += "$metadataDetails\n"
      }

      // CrashlyticsTree skips messages logged under this tag, so this line is not reported a
      // second time.
      Timber.tag("CrashlyticsHelper").e(this, "reportToCrashlytics: $message")
    }
    createException(metadataLabels, metadataDetails, tag)
  }.exceptionOrNull()
}

private fun createException(labels: String?, details: String?, tag: String?): Throwable {
  val message = (labels?.let { "$it\n" } ?: "") + (details ?: "")
  val exception = RuntimeException(message)
  val stackTraceElements = exception.stackTrace

  // Frame 0 is inside this file, so removing every frame from its file drops this helper and the
  // public function that called it.
  val fileName = stackTraceElements[0].fileName
  val firstElement = ArrayList<StackTraceElement>()
  for (element in stackTraceElements) {
    if (element.fileName != fileName) {
      firstElement.add(element)
    }
  }
  val withoutTimberElements = ArrayList<StackTraceElement>()
  for (element in firstElement) {
    if (element.className != CrashlyticsTree::class.qualifiedName) {
      withoutTimberElements.add(element)
    }
  }
  val withoutTimberElements2 = ArrayList<StackTraceElement>()
  for (element in withoutTimberElements) {
    // Frames of Timber and its nested classes share its name prefix, so startsWith removes them all.
    if (!element.className.startsWith(Timber::class.java.name)) {
      withoutTimberElements2.add(element)
    }
  }
  val withTimberElements = withoutTimberElements2.toMutableList()
  // This throws if every frame was filtered out, and runCatching in both callers catches it.
  val firstStackTraceElement = withTimberElements[0]
  val firstElementWithTag =
          if (tag == null) {
            firstStackTraceElement.fileName
          } else {
            "${firstStackTraceElement.fileName}(${tag})"
          }
  if ((labels == null || labels.isEmpty()) && tag != null) {
    withTimberElements[0] = StackTraceElement(firstStackTraceElement.className, firstStackTraceElement.methodName, firstElementWithTag,
            firstStackTraceElement.lineNumber)
  } else if (labels != null && labels.isNotEmpty()) withTimberElements.add(0, StackTraceElement(labels, "", firstElementWithTag,
          firstStackTraceElement.lineNumber))

  exception.stackTrace = withTimberElements.toTypedArray()

  return exception
}

fun logMessage(title: String, details: String? = null, tag: String? = null, logToCrashlytics: Boolean = true) {
  runCatching {
    if (logToCrashlytics) {
      var message = ""
      if (tag != null) {
        message += "$tag\n"
      }
      if (details != null) {
        message += "$details\n"
      }

      Timber.tag("CrashlyticsHelper").e("reportToCrashlytics: $title\n$message")
    }
    createException(title, details, tag)
  }.exceptionOrNull()
}
