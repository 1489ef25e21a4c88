/*
 * Holds start and end offsets; subclasses decide whether the insets are skippable.
 */
package pl.draribex.mobile.tv.ui.profile

abstract class EdgeInsets(val start: Int, val end: Int) {

    abstract val isSkippable: Boolean
}
