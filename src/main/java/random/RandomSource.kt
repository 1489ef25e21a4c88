/*
 * Random source backed by the ThreadLocalRandom of whichever thread calls it.
 */
package random

import app.random.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : PlatformRandomBase() {
    /**
     * Throws IllegalArgumentException when fromInclusive is not less than untilExclusive.
     */
    override fun nextIntInRange(fromInclusive: Int, untilExclusive: Int): Int =
        ThreadLocalRandom.current().nextInt(fromInclusive, untilExclusive)

    /**
     * Each read returns the calling thread's instance, so a value obtained on one thread should
     * not be passed to another.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
