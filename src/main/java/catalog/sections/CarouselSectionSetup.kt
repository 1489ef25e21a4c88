/*
 * Its defineSections override pairs CatalogItemUiModel2 items with a new TileItemPresenter through
 * addSection, the same pairing the grid, rail and tile setups make.
 */
package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.TileItemPresenter

class CarouselSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = TileItemPresenter())
    }
}
