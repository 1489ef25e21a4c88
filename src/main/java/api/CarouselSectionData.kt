package api

import app.catalog.models.PreviewType
import app.content.Section

/**
 * A carousel row of the catalog screen: its cell size (width, height), its title, its items and
 * the preview kind (layoutType) its items are mapped with.
 */
data class CarouselSectionData(
    val width: Int,
    val height: Int,
    val title: String?,
    val items: List<*>,
    val layoutType: PreviewType,
) : Section {
    /**
     * Empty exactly when items has no entries.
     */
    override fun isEmpty(): Boolean = items.isEmpty()
}
