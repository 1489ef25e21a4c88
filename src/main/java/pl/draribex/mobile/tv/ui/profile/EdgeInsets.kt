package pl.draribex.mobile.tv.ui.profile

/**
 * Subclasses fix the start and end values and say whether the insets may be skipped.
 */
sealed class EdgeInsets(val start: Int, val end: Int) {

    abstract val isSkippable: Boolean
}
