/*
 * A single method returns the index the row should scroll to.
 */
package ui.focus

/**
 * Picks the position an EPG row scrolls to when a day is shown.
 */
interface ScrollPositionStrategy {
    fun getIndex(): Int
}
