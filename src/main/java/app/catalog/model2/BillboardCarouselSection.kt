/*
 * Exposes a fixed list of ShortProductItem values as a CatalogSectionModel, passing title,
 * tile-title flag and video preview type straight through; the other members are computed getters
 * rather than stored fields.
 */
package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Single non-paged section: page and pageSize are always 0.
 */
class BillboardCarouselSection(
    override val title: String?,
    override val items: List<ShortProductItem>,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType
): CatalogSectionModel {
    override val isEnabled: Boolean
        get() = items.isEmpty()
    override val page: Int
        get() = 0
    override val pageSize: Int
        get() = 0
}
