/*
 * Holds an int progression's first and computed last element. It rejects a step of zero and a step
 * of Int.MIN_VALUE.
 */
package util.range

import progression.ProgressionMath

abstract class IntProgression(
    start: Int,
    endInclusive: Int,
    step: Int
) {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start
    val last: Int = ProgressionMath.lastElement(start, endInclusive, step)
    private val step: Int = step

    /**
     * The progression is empty when last lies beyond first against the step's direction; for
     * example, step 2 with first 5 and last 3 is empty.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
