/*
 * Gives CatalogTileItem entries a BillboardPresenter; the channel setup registers the same item
 * class with BannerPresenter, so the two differ only in presenter.
 */
package catalog.sections

import app.catalog.models.CatalogTileItem
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.BillboardPresenter

class SeriesSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogTileItem::class.java, presenter = BillboardPresenter())
    }
}
