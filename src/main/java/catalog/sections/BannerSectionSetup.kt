package catalog.sections

import app.catalog.models.CatalogItemUiModel2
import app.sections.CatalogSectionRegistry
import config.CatalogSectionConst
import pagination.CardPresenter
import pagination.PaginationItem
import pl.galverex.androidtv.catalog.presenter.BannerItemPresenter

class BannerSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        // Banner rows mix catalog items with PaginationItem entries; each class needs its own
        // presenter registered here.
        addSection(itemClass = CatalogItemUiModel2::class.java, presenter = BannerItemPresenter())
        // PaginationItem entries are drawn as cards, separate from the banner items.
        addSection(itemClass = PaginationItem::class.java, presenter = CardPresenter())
    }
}
