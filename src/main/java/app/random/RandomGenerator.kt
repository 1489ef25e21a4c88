package app.random

import java.io.Serializable

/**
 * Abstract random source. Subclasses supply nextBits and nextInt, and nextIntInRange derives a
 * uniform value in [from, until) from them. The companion Default delegates all three methods to
 * defaultRandomImpl(). When serialized, Default is replaced by a stateless proxy that resolves
 * back to it.
 */
public abstract class RandomGenerator {

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public open fun nextIntInRange(from: Int, until: Int): Int {
        RandomChecks.checkRangeBounds(from, until)
        val n = until - from
        // n <= 0 means until - from overflowed Int, for example from = -2000000000 and until =
        // 2000000000. Full nextInt values are then drawn until one falls in range.
        if (n <= 0 && n != Int.MIN_VALUE) {
            while (true) {
                val x = nextInt()
                if (from <= x && x < until) return x
            }
        }
        else {
            // A power of two can be served directly from the requested number of bits
            val x = if ((-n and n) == n) {
                val bits = RandomChecks.log2(n)
                nextBits(bits)
            }
            else {
                var x: Int
                do {
                    // ushr 1 yields a non-negative 31-bit value.
                    val bits = nextInt() ushr 1
                    x = bits % n
                } while ((bits - x + (n - 1)) < 0)
                x
            }
            return from + x
        }
    }

    public companion object Default : RandomGenerator(), Serializable {

        private val defaultImpl = defaultRandomImpl()

        /** Serialization proxy that resolves back to the shared default instance. */
        private object DefaultRandom : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Default

        }
        override fun nextBits(bitCount: Int): Int {
            return defaultImpl.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return defaultImpl.nextInt()
        }

        override fun nextIntInRange(from: Int, until: Int): Int {
            return defaultImpl.nextIntInRange(from, until)
        }

        /** Replaces the shared instance with a stateless serialization proxy. */
        private fun writeReplace(): Any = DefaultRandom
    }
}
