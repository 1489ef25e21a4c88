/*
 * Holds the range check and log2 helper for random values, and chooses the platform generator by
 * API level.
 */
package app.random

import android.os.Build
import random.RandomSource

internal object RandomChecks {

    fun checkRangeBounds(from: Int, until: Int) {
        // An empty or reversed range fails with IllegalArgumentException; for example (5, 5) is
        // rejected.
        require(until > from) { "Random range is empty: [$from, $until)." }
    }

    /** Floor of log2 of a positive value. */
    fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}

/**
 * ThreadLocalRandom is used only from API 34 on (older Android releases seed it poorly);
 * before that each thread gets its own java.util.Random.
 */
internal fun defaultRandomImpl(): RandomGenerator =
    if (Build.VERSION.SDK_INT >= 34) RandomSource() else ThreadLocalPlatformRandom()
