package util

import time.DateProvider
import time.Timestamp

/**
 * True when [time] lies before the current (server) time.
 */
fun isBeforeNow(time: Timestamp): Boolean = time.isBefore(DateProvider.now())
