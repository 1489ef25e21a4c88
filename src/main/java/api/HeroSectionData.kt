package api

import app.catalog.models.PreviewType
import app.content.Section

/**
 * A hero row of the catalog screen, shown as one large banner; like the other lists it carries its items' size (height, width), its title, its items and
 * the preview kind of its items.
 */
data class HeroSectionData(
    val height: Int,
    val width: Int,
    val title: String?,
    val items: List<*>,
    val previewType: PreviewType,
) : Section {
    /**
     * Empty exactly when items has no entries.
     */
    override fun isEmpty(): Boolean = items.isEmpty()
}
