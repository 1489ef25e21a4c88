/*
 * Always returns index 0, the row's first position.
 */
package ui.focus

/**
 * Used for a day with no programme to keep in view: the row starts at its first position.
 */
class NoScrollStrategy : ScrollPositionStrategy {
    override fun getIndex(): Int = 0
}
