/*
 * Pairs CatalogItemUiModel2 with AspectRatioCardPresenter through addSection, whereas the grid,
 * rail, tile and carousel setups give this item class TileItemPresenter instead.
 */
package catalog.sections

import app.catalog.card.AspectRatioCardPresenter
import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst

class ListSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = AspectRatioCardPresenter())
    }
}
