package pl.draribex.mobile

import app.crashlytics.CrashReporter

fun wa.b_2.fireAndForget(logMessage: String? = null): za.c_2 {
    // Created here so its stack trace records the subscribing caller, not the later error
    // callback.
    val stackRecord = Exception()
    return K({ logMessage?.let { wl.a_2.a(it) } }, { reportError(it, stackRecord) })
}

fun <T> wa.o_2<T>.fireAndForget(logMessage: String? = null): za.c_2 {
    val stackRecord = Exception()
    return r0({ logMessage?.let { wl.a_2.a(it) } }, { reportError(it, stackRecord) })
}

/**
 * Frame 1 is the fireAndForget caller, because frame 0 is fireAndForget itself.
 */
private fun callerLocation(exception: Exception) = exception.stackTrace[1].let { stackTrace ->
    "${stackTrace.className}.${stackTrace.methodName} - ${stackTrace.fileName}:${stackTrace.lineNumber}"
}

private fun reportError(throwable: Throwable, caller: Exception) = throwable.run {
    CrashReporter.recordException(
        this,
        callerLocation(caller),
        caller.toString(),
        "fireAndForget",
        false
    )
}
