/*
 * Draws from a Random that the subclass supplies. nextBits(8) keeps the top 8 bits of an int; for
 * 0, the 32-bit shift wraps to no shift, and the zero mask clears the result.
 */
package app.random

/** A RandomGenerator that draws its values from a java.util.Random. */
abstract class PlatformRandomBase : RandomGenerator() {

    abstract val random: java.util.Random

    /** The upper bitCount bits of one drawn int; 0 when bitCount is 0. */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()
}
