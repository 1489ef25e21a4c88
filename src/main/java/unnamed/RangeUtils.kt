/*
 * Checks whether a timestamp falls between start and end, counting both ends.
 */
package unnamed

import time.Timestamp

object RangeUtils {
    @JvmStatic
    fun isInRange(
        timestamp: Timestamp,
        start: Timestamp,
        end: Timestamp
    ): Boolean {
        return !timestamp.isBefore(start) && !timestamp.isAfter(end)
    }
}
