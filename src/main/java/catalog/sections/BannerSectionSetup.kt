package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pagination.CardPresenter
import app.catalog.models.LoaderItem
import pl.galverex.androidtv.catalog.presenter.BannerPresenter

class BannerSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        // Banner rows mix catalog items with LoaderItem entries; each class needs its own
        // presenter registered here.
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = BannerPresenter())
        // LoaderItem entries are drawn as cards, separate from the banner items.
        addSection(itemClass = LoaderItem::class.java, presenter = CardPresenter())
    }
}
