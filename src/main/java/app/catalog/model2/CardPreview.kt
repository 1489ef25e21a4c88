/*
 * Presents a card section's fitted sizes, title and items as a CatalogSectionModel, computing
 * every derived member from constructor values.
 */
package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * page is widthFit, pageSize heightFit; isEnabled holds only while items
 * is empty.
 */
open class CardPreview(
    val heightFit: Int,
    val widthFit: Int,
    override val title: String?,
    override val items: List<CatalogSectionItemModel>,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    override val isEnabled get() = items.isEmpty()

    /**
     * Arguments arrive height first, so CardPreview(2, 5, ...) reports page 5 and pageSize 2.
     */
    override val page: Int get() = widthFit

    override val pageSize: Int get() = heightFit
}
