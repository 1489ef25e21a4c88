/*
 * A base for Long progressions that rejects invalid steps, takes last from
 * ProgressionMath.lastElement and iterates from first to last by step.
 */
package util.range

import progression.ProgressionMath

abstract class LongProgression(
    start: Long,
    endInclusive: Long,
    step: Long
) : Iterable<Long> {
    /**
     * This init block is declared before the properties, so it runs first and a bad step fails
     * construction before lastElement is called.
     */
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Long = start
    val last: Long = ProgressionMath.lastElement(start, endInclusive, step)
    private val step: Long = step

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object {}
}
