/*
 * Maps a tile section's fitted sizes, title and items onto CatalogSectionModel with getters only,
 * keeping no state beyond the constructor values.
 */
package app.catalog.model2

import app.catalog2.CatalogSection
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Final class; page is widthFit, pageSize heightFit; enabled only with empty
 * items.
 */
class TilePreview(
    val heightFit: Int,
    val widthFit: Int,
    override val title: String?,
    override val items: List<CatalogSectionItemModel>,
    override val isShowTileTitle: Boolean?,
    override val videoPreviewType: CatalogSection.VideoPreviewType,
) : CatalogSectionModel {
    override val isEnabled get() = items.isEmpty()

    /**
     * TilePreview(1, 4, ...) gives page 4 and pageSize 1, since height is passed first.
     */
    override val page: Int get() = widthFit

    override val pageSize: Int get() = heightFit
}
