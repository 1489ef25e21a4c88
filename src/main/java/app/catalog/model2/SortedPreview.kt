package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Like the other previews, page is widthFit and pageSize is heightFit; the constructor takes
 * category and title before the two sizes.
 */
class SortedPreview(
    val category: Int,
    override val title: String?,
    val heightFit: Int,
    val widthFit: Int,
    override val items: List<CatalogSectionItemModel>,
    val itemsCount: Int,
    val tabs: List<TitledRange>,
    val sortingEnum: SortOrder,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    override val isEnabled get() = items.isEmpty()

    override val page: Int get() = widthFit

    override val pageSize: Int get() = heightFit
}
