import time.Timestamp

fun Timestamp.isInRange(
    start: Timestamp,
    end: Timestamp
): Boolean {
    // Both bounds are inclusive: a timestamp equal to start or end counts as in range.
    return !isBefore(start) && !isAfter(end)
}
