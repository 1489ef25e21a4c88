/*
 * Not a fun interface, so Kotlin callers implement it with an object expression, not a lambda.
 */
package listeners

/** Hears position discontinuities (seeks, transitions): the old and new position in ms and the reason. */
interface PositionListener {
    fun onPositionChanged(max: Long, current: Long, progress: Int)
}
