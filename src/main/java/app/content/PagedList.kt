/*
 * Open Section with a paged item list; it is empty when items is empty, and only this class can
 * change id or position.
 */
package app.content

import app.catalog.models.PreviewType

open class PagedList(
    id: Int,
    position: Int,
    val title: String?,
    val items: List<*>,
    private val isAutoplayEnabled: Boolean?,
    open val previewType: PreviewType
) : Section {
    var id: Int = id
        private set
    var position: Int = position
        private set

    override fun isEmpty(): Boolean = items.isEmpty()
}
