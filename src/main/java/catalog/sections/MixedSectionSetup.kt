/*
 * Registers two item classes in one section set, so the same rows can hold CatalogItemUiModel2 and
 * MoreItemUiModel entries, each drawn by its own presenter.
 */
package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.MoreItemUiModel
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.CircleCatalogSectionPresenter
import pl.galverex.androidtv.catalog.presenter.CircleCatalogPresenter

class MixedSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = CircleCatalogSectionPresenter())
        // MoreItemUiModel entries get CircleCatalogPresenter, not the
        // CircleCatalogSectionPresenter used for catalog items, and each addSection call creates a
        // new presenter instance.
        addSection(itemClass = MoreItemUiModel::class.java, presenter = CircleCatalogPresenter())
    }
}
