/*
 * Three callbacks share an Int offset; only onScroll carries the tag of the asking row.
 */
package listeners

/**
 * One EPG row following the shared horizontal scroll of all rows.
 */
interface ScrollListener {
    /** Moves the row to the given offset from its start; tag names the row that asked, if any. */
    fun onScroll(scrollOffset: Int, tag: String?)

    fun onScrollLeft(scrollOffset: Int)

    fun onScrollRight(scrollOffset: Int)
}
