package timesource

/**
 * Where a live stream's wall-clock time is taken from when the player places the live edge.
 */
interface LiveTimeSource
