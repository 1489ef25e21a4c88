/*
 * Section pairing a page of items with totalCount, pageSize, tabs and an AbstractSortingType;
 * isEmpty checks only items, not tabs.
 */
package app.content

import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType

class SortingSection(
    val id: Int,
    val title: String?,
    val totalCount: Int,
    val pageSize: Int,
    val items: List<*>,
    position: Int,
    val tabs: List<*>,
    val sorting: AbstractSortingType,
    val isAutoplayEnabled: Boolean?,
    val previewType: PreviewType
) : Section {
    /**
     * Only this class can reassign it.
     */
    var position: Int = position
        private set

    override fun isEmpty(): Boolean = items.isEmpty()
}
