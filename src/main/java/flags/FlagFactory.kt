/*
 * Builds TraceableFlag instances; the one-argument form uses NoOpTrace, so nothing is logged.
 */
package flags

fun create(enabled: Boolean): TraceableFlag {
    return create(enabled = enabled, trace = Trace.NoOpTrace)
}

fun create(enabled: Boolean, trace: Trace): TraceableFlag {
    return TraceableFlag(
        enabled = enabled,
        trace = trace,
    )
}
