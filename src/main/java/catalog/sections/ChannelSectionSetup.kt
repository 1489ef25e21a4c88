package catalog.sections

import app.catalog.models.CatalogTileItem
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pl.galverex.androidtv.catalog.presenter.BannerPresenter

/**
 * Same item class as the series setup, but tiles here are drawn by BannerPresenter instead.
 */
class ChannelSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = CatalogTileItem::class.java, presenter = BannerPresenter())
    }
}
