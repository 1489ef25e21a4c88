/*
 * A closed Long range with step 1. It adds containment and value equality under which all empty
 * ranges are equal.
 */
package util.range

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1L) {

    fun contains(value: Long): Boolean = first <= value && value <= last

    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Each 64-bit bound is folded to 32 bits by xor with its upper half, as Long.hashCode does.
     * For example, 0..1 gives 31*0+1 = 1.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY: LongRange = LongRange(1, 0)
    }
}
