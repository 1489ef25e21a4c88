package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Placeholder with no title, page or size of zero and no items; isEnabled is always true.
 */
class EmptyPreview(
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType = CatalogSection.VideoPreviewType.NONE,
) : CatalogSectionModel {
    override val isEnabled get() = true

    override val title: String? get() = null

    override val page: Int get() = 0

    override val pageSize: Int get() = 0

    override val items: List<CatalogSectionItemModel> get() = listOf()
}
