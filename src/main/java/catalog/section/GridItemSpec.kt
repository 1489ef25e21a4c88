/*
 * Describes a grid item's layout and labels and turns it into a simple UI item; only rows,
 * minSpan, name, data and grouped reach that item.
 */
package catalog.section

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.catalog.models.SimpleUiItem

open class GridItemSpec(val columns: Int,
                   val rows: Int,
                   val minSpan: Int?,
                   val maxSpan: Int?,
                   val name: String,
                   val subtitle: String?,
                   val grouped: Boolean,
                   val previewType: PreviewType,
                   val data: Any?=null) {

    fun toUiItem(): CatalogItemUiModel2 {
        // A null minimum span becomes 0.
        val synthesizedMinSpan = minSpan ?: 0
        return SimpleUiItem(
                prefSpan = rows,
                synthesizedMinSpan,
                label = name,
                data = data, grouped
        )
    }

    companion object
}
