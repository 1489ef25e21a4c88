package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Like ItemsPreview: page is widthFit, page size is heightFit; category and itemsCount are not used by
 * CatalogSectionModel.
 */
open class CountPreview(
    val category: Int,
    val heightFit: Int,
    val widthFit: Int,
    override val title: String?,
    override val items: List<CatalogSectionItemModel>,
    val itemsCount: Int,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    /**
     * True only when items is empty.
     */
    override val isEnabled get() = items.isEmpty()

    override val page: Int get() = widthFit

    override val pageSize: Int get() = heightFit
}
