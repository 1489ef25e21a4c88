/*
 * Defines a single section in which CatalogItemUiModel2 items are handed to a new
 * TileItemPresenter, identical to the carousel, grid and tile registrations.
 */
package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.TileItemPresenter

class RailSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = TileItemPresenter())
    }
}
