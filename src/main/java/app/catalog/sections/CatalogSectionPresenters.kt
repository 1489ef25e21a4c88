/*
 * Maps each catalog item or section model class to the presenter that renders it, inside the
 * registry hook that CatalogSectionRegistry provides. Every addSection call pairs one class with
 * its own freshly built presenter instance. The same catalogSectionConst is handed both to the
 * hook and to the presenters that take it in their constructors. Banner, billboard and grid
 * sections are registered first, then card states and one-line cards, then grid view models, click
 * adapters, channel rows and the footer.
 */
package app.catalog.sections

import app.card.oneline.CardState
import app.card.oneline.CompactOneLineCard
import app.card.oneline.DefaultCardState
import app.card.oneline.FixedOneLineCard
import app.card.oneline.OneLineCard
import app.card.oneline.OpenOneLineCard
import app.card.oneline.SimpleOneLineCard
import ui.channels.ChannelListModel
import catalog.config.EpgConfig
import config.CatalogSectionConst
import epg.presenter.EpgRowConfig
import epg.EpgRowPresenter
import catalog.section.PagedGridSection
import catalog.section.TabbedGridSection
import app.catalog.models.BannerItem
import app.catalog.models.BannerTextItem
import models.ClickListenerAdapter
import pl.galverex.androidtv.catalog.presenter.BannerCatalogSectionPresenter
import pl.galverex.androidtv.catalog.presenter.BillboardSectionPresenter
import pl.galverex.androidtv.catalog.presenter.CatalogSectionPresenter
import pl.galverex.androidtv.catalog.presenter.OneLineListPresenter
import pl.galverex.androidtv.catalog.presenter.TwoLineWithLogoPresenter
import pl.galverex.androidtv.catalog.presenter.TwoLinePresenter
import pl.galverex.androidtv.catalog.presenter.GridWithTabsSectionPresenter
import pl.galverex.androidtv.catalog.presenter.GridWithoutTabsSectionPresenter
import pl.galverex.androidtv.catalog.presenter.IndicatorItemPresenter
import pl.galverex.androidtv.catalog.presenter.OneLineCircleSectionPresenter
import pl.galverex.androidtv.catalog.presenter.Presenter
import pl.galverex.androidtv.catalog.presenter.SmallIndicatorPresenter
import app.sections.CatalogSectionRegistry
import app.catalog3.GridImageViewModel
import app.catalog3.GridTextViewModel
import model.CatalogFooterUiModel
import pl.galverex.androidtv.catalog.presenter.CatalogFooterPresenter

/**
 * Define section registry for catalog.
 */
class CatalogSectionPresenters(catalogSectionConst: CatalogSectionConst) :
        CatalogSectionRegistry(catalogSectionConst) {

    /**
     * Each registration builds a new presenter, so no two classes share a presenter instance, even
     * where the presenter type is the same.
     */
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {

        // BannerItem and BannerTextItem are two separate model classes and get separate
        // presenters: the banner presenter and the billboard presenter.
        addSection(itemClass = BannerItem::class.java, presenter = BannerCatalogSectionPresenter())
        addSection(itemClass = BannerTextItem::class.java, presenter = BillboardSectionPresenter())
        addSection(itemClass = TabbedGridSection::class.java, presenter = GridWithTabsSectionPresenter())
        addSection(itemClass = PagedGridSection::class.java, presenter = GridWithoutTabsSectionPresenter())
        // DefaultCardState and CardState each get their own entry with a different indicator
        // presenter. How the registry picks between them for a given item depends on its lookup,
        // which is not shown here.
        addSection(itemClass = DefaultCardState::class.java, presenter = SmallIndicatorPresenter())

        addSection(itemClass = CardState::class.java, presenter = IndicatorItemPresenter())
        addSection(itemClass = CompactOneLineCard::class.java, presenter = Presenter())
        // SimpleOneLineCard and OpenOneLineCard both use OneLineCircleSectionPresenter, but each
        // gets its own instance.
        addSection(itemClass = SimpleOneLineCard::class.java, presenter = OneLineCircleSectionPresenter())
        addSection(itemClass = OpenOneLineCard::class.java, presenter = OneLineCircleSectionPresenter())
        addSection(itemClass = OneLineCard::class.java, presenter = Presenter())
        addSection(itemClass = FixedOneLineCard::class.java, presenter = OneLineListPresenter())
        // The two grid view models need catalogSectionConst, so their presenters receive the same
        // instance the registry was built with.
        addSection(itemClass = GridImageViewModel::class.java, presenter = TwoLineWithLogoPresenter(catalogSectionConst))
        addSection(
                itemClass = GridTextViewModel::class.java,
                presenter = TwoLinePresenter(catalogSectionConst)
        )
        // Any ClickListenerAdapter item is routed to the generic CatalogSectionPresenter, which is
        // also configured from catalogSectionConst.
        addSection(itemClass = ClickListenerAdapter::class.java, presenter = CatalogSectionPresenter(catalogSectionConst))

        // The channel row presenter is built with the default output of EpgRowConfig.Builder, a
        // new EpgConfig and the shared catalogSectionConst.
        addSection(
                itemClass = ChannelListModel::class.java,
                presenter = EpgRowPresenter(EpgRowConfig.Builder().build(), catalogSectionConst, EpgConfig())
        )
        // The footer model is registered last and its presenter takes no configuration.
        addSection(itemClass = CatalogFooterUiModel::class.java, presenter = CatalogFooterPresenter())
    }
}
