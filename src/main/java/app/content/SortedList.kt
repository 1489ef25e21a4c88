/*
 * Open Section with a total count and page size alongside its items; only position can be
 * reassigned, and only inside this class.
 */
package app.content

import app.catalog.models.PreviewType

open class SortedList(
    val id: Int,
    val totalCount: Int,
    val pageSize: Int,
    val title: String?,
    val items: List<*>,
    position: Int,
    open val isAutoplayEnabled: Boolean?,
    open val previewType: PreviewType
) : Section {
    var position: Int = position
        private set

    override fun isEmpty(): Boolean = items.isEmpty()
}
