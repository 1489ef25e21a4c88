package util.range

/** Iterates first..last by step (last already being a reached value). */
fun LongProgressionIterator(first: Long, last: Long, step: Long): LongIterator =
    kotlin.ranges.LongProgression.fromClosedRange(first, last, step).iterator()
