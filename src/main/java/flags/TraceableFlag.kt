/*
 * Boolean flag stored as a volatile int, 1 for true and 0 for false, that reports each write to
 * its Trace unless that trace is NoOpTrace.
 */
package flags

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class TraceableFlag constructor(
    enabled: Boolean,
    private val trace: Trace
) {

    @Volatile private var a: Int = if (enabled) 1 else 0

    var isEnabled: Boolean
        get() = a != 0
        set(enable) {
            a = if (enable) 1 else 0
            // An identity check against the shared NoOpTrace object avoids building the log string
            // for untraced flags.
            if (trace !== Trace.NoOpTrace) {
                trace.log("set($enable)")
            }
        }

    override fun toString(): String = java.lang.Boolean.toString(isEnabled)

    private companion object {
        // Field updater for the volatile field "a", resolved by its name.
        private val updater = AtomicIntegerFieldUpdater.newUpdater(TraceableFlag::class.java, "a")
    }
}
