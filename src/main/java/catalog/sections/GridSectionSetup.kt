/*
 * Registers exactly one section, mapping CatalogItemUiModel2 to a freshly created
 * TileItemPresenter, which matches the carousel, rail and tile setups item for item.
 */
package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.TileItemPresenter

class GridSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = TileItemPresenter())
    }
}
