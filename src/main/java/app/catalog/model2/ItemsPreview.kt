package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * page is widthFit and pageSize heightFit; isEnabled is true only when
 * entries is empty.
 */
open class ItemsPreview(
    val heightFit: Int,
    val widthFit: Int,
    override val title: String?,
    override val items: List<CatalogSectionItemModel>,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    /**
     * Inverted on purpose of the list: a non-empty preview reports disabled.
     */
    override val isEnabled get() = items.isEmpty()

    override val page: Int get() = widthFit

    override val pageSize: Int get() = heightFit
}
