/*
 * A zero step makes fromClosedRange throw IllegalArgumentException.
 */
package progression

object ProgressionMath {

    /** The last value a progression from start towards end with this step actually reaches. */
    fun lastElement(start: Long, end: Long, step: Long): Long =
        LongProgression.fromClosedRange(start, end, step).last

    /**
     * For example, start 1, end 10 and step 4 give 1, 5, 9, so the result is 9.
     */
    fun lastElement(start: Int, end: Int, step: Int): Int =
        IntProgression.fromClosedRange(start, end, step).last
}
