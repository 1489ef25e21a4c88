/*
 * Open Section for grid items that counts as empty when items has no elements; only this class can
 * reassign id and position.
 */
package app.content

import app.catalog.models.PreviewType

open class GridList(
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
