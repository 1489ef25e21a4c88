/*
 * Holds a named integer range, used as tabs by LivePreview and SortedPreview.
 */
package app.catalog.model2

class TitledRange(val start: Int, val end: Int, val name: String)
