/*
 * Shows search results as rows of catalog cards, driven by a view model shared with the hosting
 * activity. Once the grid is measured, the fragment binds the header label, resubmits the view
 * model's current query, subscribes to its results and events, and creates the handler that
 * receives card clicks. A full results object becomes one row per content group, built on an IO
 * coroutine and set on the main thread. A single loaded preview is mapped on an RxJava io thread
 * and only changes the header text. A too-short query or an empty preview clears the rows.
 */
package pl.draribex.mobile.tv.ui.gui.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier as CardTextConfig
import app.card.modifier.MediaCardModifier
import click.ItemClickHandler as CatalogSectionsClickHandler
import time.Timestamp
import app.catalog.util.formatDayAndTime
import formatters.toLabels
import app.catalog.model.ImageUiModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import section.SectionViewType as SectionType
import config.CatalogSectionConst as TileSizer
import logging.Logger
import app.catalog.models.CatalogItemType
import app.catalog.content.TimedContentItem as VodUiModel
import app.catalog.models.ItemContext
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.gui.sections.mapCardPreview
import pl.draribex.mobile.tv.ui.gui.sections.mapChannel
import pl.draribex.mobile.tv.ui.gui.sections.mapProgramme
import pl.draribex.mobile.tv.ui.gui.sections.mapTextPreview
import pl.draribex.mobile.tv.ui.presenter.KeshetLiveCardPresenter as ItemPresenter
import pl.draribex.mobile.tv.utils.PaidContentSupport
import pl.draribex.mobile.tv.utils.isEmpty
import pl.draribex.mobile.tv.utils.fragmentString as localizedString
import pl.draribex.mobile.tv.utils.setVisible
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent
import pl.galverex.androidtv.catalog.sections.AbstractCatalogSectionFragment
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import pl.galverex.androidtv.catalog.sections.toCardsSection as toCardSection
import pl.galverex.androidtv.catalog.sections.toListSection as toTextSection
import app.catalog.model2.CardPreview
import app.catalog.model2.EmptyPreview
import pl.draribex.mobile.domain.model.section.CatalogSectionModel as PreviewItem
import app.catalog.model2.TextPreview
import app.catalog.model2.CatalogSectionItemModel
import app.card.oneline.OneLineCard
import app.menu.Deeplink as SearchSectionData
import mg.SearchItem as SearchResultItem
import app.di5.Dependencies
import app.binding.bindWith
import app.binding.bindTitle
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withTitle
import app.cardview.VideoPreviewParams as ClickSource
import app.catalog.content.VodContentItem as ChannelUiModel
import app.catalog.models.CatalogItemUiModel2 as CatalogSectionType

/**
 * Plugs search data into the generic catalog section fragment. The grid items are changed through
 * the inherited setItems and clearItems, while this subclass supplies the view model, tile sizing,
 * row presenters and click routing.
 */
class SearchResultFragment :
    AbstractCatalogSectionFragment<SearchSectionData>() {

    /**
     * Bound in setupUI. Any call to setTitle or observeUiStateChangesDir1 before setupUI has run
     * throws, because the lateinit field is still unset.
     */
    private lateinit var headerLabel: TextView
    /**
     * Stays null until onGridMeasured calls initializeDebounce, so card clicks made before then
     * are silently dropped by the safe calls in clickItem and in the presenter's click listener.
     */
    private var previewDebounce: CatalogSectionsClickHandler? = null
    /**
     * Obtained through Koin's sharedViewModel, so other fragments of the same activity see this
     * same instance and its query.
     */
    private val viewModel: SearchSection by sharedViewModel()
    /**
     * Holds the subscription of the latest preview load. loadSearchResultsOf clears it first, so
     * an older load cannot change the header after a newer one has started.
     */
    private var compositeDisposable1 = CompositeDisposable()
    /**
     * Both offsets come from getPreviewBounds, which here returns zero for each, so the sizer gets 0f
     * and 0f.
     */
    override val sectionConfig: TileSizer = SearchTileSizer(getPreviewBounds().first, getPreviewBounds().second)
    /**
     * A getter rather than a stored copy, so it always returns the current sectionConfig.
     */
    private val layoutProvider get() = sectionConfig
    /**
     * Fixed at NONE and passed into every programme and channel model built here.
     */
    private val previewType = PreviewType.NONE

    /**
     * Only timed VOD items yield text: their getSinceTime value formatted as day and time. Any
     * other model gives an empty string.
     */
    private fun getFormattedText(item: CatalogSectionType): String {
        return if (item is VodUiModel) {
            item.getSinceTime().formatDayAndTime()
        } else {
            ""
        }
    }

    private fun createEpisodeTextPresenter(): CardTextConfig {
        // Starts from the default text layout with the title binding, then adds a binder that puts
        // the formatted start time of timed VOD items into the text view. Every card's text is
        // limited to one line, whatever its type.
        return CardTextConfig.Default.bindTitle().bindWith { view, model ->
            if (model is VodUiModel) {
                view.text = getFormattedText(model)
            }
            view.setLines(1)
        }
    }

    /**
     * Maps the listed search categories to localized row titles. Any category not listed gets an
     * empty string and so becomes a row without a title.
     */
    private fun sectionTitleForCategory(category: SearchContentType): String {
        return when (category) {
            SearchContentType.SERIES -> I18nManager.getString(R.string.search_section_series)
            SearchContentType.EPISODE -> I18nManager.getString(R.string.search_section_episodes)
            SearchContentType.MOVIE -> I18nManager.getString(R.string.search_section_movies)
            SearchContentType.CATCH_UP -> I18nManager.getString(R.string.search_section_catch_up)
            SearchContentType.LIVE -> I18nManager.getString(R.string.search_section_live)
            SearchContentType.PPV -> I18nManager.getString(R.string.search_section_ppv)
            SearchContentType.CHANNELS -> I18nManager.getString(R.string.search_section_ppv)
            SearchContentType.SPORT -> I18nManager.getString(R.string.search_section_sport)
            else -> ""
        }
    }

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the returned view is attached by the fragment
        // machinery.
        val view = inflater.inflate(R.layout.item_search_results, container, false)
        // Binds the header label early so it exists before onGridMeasured runs setupUI again.
        setupUI(view)
        return view
    }

    /**
     * Runs the full setup once the grid has a size, in this order: setupUI rebinds the header and
     * resubmits the query, then the observers are registered, then the click handler is built.
     */
    override fun onGridMeasured() {
        val rootView = requireView()
        setupUI(rootView)
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        setupObservers()
        initializeDebounce()
    }

    private fun initializeDebounce() {
        // The handler receives hidePreview as its callback; what a click finally does is decided
        // inside the handler made by ClickHandlerFactory.
        previewDebounce = ClickHandlerFactory().createHandler(requireContext(), ::hidePreview)
    }

    override fun onDestroyView() {
        viewModel.events.removeObservers(this)
        viewModel.results.removeObservers(this)
        // Items are cleared before the base class tears the view down.
        clearState()
        super.onDestroyView()
    }

    override fun createPresenter(sectionType: SectionType): CatalogSectionViewModel {
        // Every section type gets the same shared view model, so all rows read from one source.
        return viewModel
    }

    override fun clickItem(
        item: CatalogSectionType,
        source: ClickSource?,
        itemContext: ItemContext?,
        withTransition: Boolean,
        launcher: ActivityResultLauncher<*>?,
    ) {
        // Only the item, source and context reach the handler; withTransition and launcher are not
        // passed on from this path.
        previewDebounce?.clickItem(item, source, itemContext)
    }

    override fun getPreviewBounds(): Pair<Float, Float> {
        // Zero on both axes. This is also read while the sectionConfig property is being
        // initialized during construction.
        return 0f to 0f
    }

    // endregion

    // region ViewModel Setup

    private fun setupObservers() {
        viewModel.results.observe(viewLifecycleOwner) {
            // Each new results object rebuilds the whole row list.
            observeUiStateChangesDir1(it)
        }
        viewModel.events.observe(viewLifecycleOwner) { navigationEvent ->
            when (navigationEvent) {
                is SearchSection.SearchEvent.TooShortEvent -> refreshSectionIndex(
                    navigationEvent.minLength
                )

                is SearchSection.SearchEvent.ResultsLoadedEvent -> {
                    // An empty preview means nothing matched, so the rows are cleared and the
                    // header shows the default title instead of the found-content text.
                    if (navigationEvent.data is EmptyPreview) {
                        showDefaultTitleOf()
                    } else {
                        // Any other preview is mapped in the background and only changes the
                        // header once that finishes.
                        loadSearchResultsOf(navigationEvent.data)
                    }
                }
                // Reset and dismiss events are for the search bar fragment.
                else -> Unit
            }
        }
    }

    // endregion

    // region UI Setup

    private fun setupUI(rootView: View) {
        Logger.i("setupUI in SearchResultFragment")
        // Looked up on every call, so after onGridMeasured it refers to the view returned by
        // requireView.
        headerLabel = rootView.findViewById(R.id.headerLabel)
        // Resubmits whatever query the view model already holds, so the last search runs again
        // each time the UI is set up.
        viewModel.submitQuery(viewModel.query)
    }

    private fun showDefaultTitleOf() {
        // Clears first so stale rows do not stay under the default header.
        clearItems()
        setTitle(localizedString(R.string.search_category_movies))
    }

    // endregion

    // region Search Logic

    private fun loadSearchResultsOf(searchParams: PreviewItem) {
        // Disposing the previous subscription before adding the new one keeps at most one preview
        // load in flight.
        compositeDisposable1.clear()
        // The mapping runs on an io thread through subscribeOn, and observeOn moves the success
        // and error callbacks to the main thread, where the header may be touched.
        compositeDisposable1.add(
            Single.just(searchParams).subscribeOn(Schedulers.io())
                .map { item ->
                    if (item is CardPreview) {
                        // A card preview becomes a card section built with index 0 and the true
                        // flag, using the same presenter selector and item mapper as the other
                        // rows.
                        mapCardPreview(item).toCardSection(
                            layoutProvider,
                            0,
                            true,
                            getSectionItemPresenterSelector(),
                            createItemMapper()
                        )
                    } else if (item is TextPreview) {
                        // A text preview becomes a list section with index 1. Any other kind of
                        // preview falls to the last branch, which copies paging, title and flags
                        // into a new CardPreview. That branch keeps only CatalogSectionItemModel
                        // items, so items of other types are lost.
                        mapTextPreview(item).toTextSection(
                            layoutProvider,
                            1,
                            true,
                            getSectionItemPresenterSelector(),
                            createItemMapper()
                        )
                    } else
                        mapCardPreview(
                            CardPreview(
                                item.pageSize,
                                item.page,
                                item.title,
                                item.items.filterIsInstance<CatalogSectionItemModel>(),
                                item.isShowTileTitle,
                                item.videoPreviewType
                            )
                        ).toCardSection(
                            layoutProvider,
                            0,
                            true,
                            getSectionItemPresenterSelector(),
                            createItemMapper()
                        )
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // On success the header switches to the found-content text. Errors go to
                    // Logger.e and leave the header as it was.
                    setTitle(localizedString(R.string.search_found_content))
                }, Logger::e)
        )
    }

    private fun refreshSectionIndex(prevIndex: Int) {
        // Clears the rows so results from an earlier, longer query do not stay visible once the
        // query has become too short.
        clearItems()
    }

    // endregion

    // region Card Builders

    private fun buildSection(
        title: String,
        data: List<*>,
        presenter: PresenterSelector,
        xAxis: Int = 16,
        yAxis: Int = 9,
        lastSection: Boolean = false,
    ): OneLineCard {
        // Each row gets its own adapter over the given presenter selector.
        val section = ArrayObjectAdapter(presenter)
        // With a null diff callback, Leanback's setItems replaces the whole contents and notifies
        // one full change instead of computing item moves.
        section.setItems(data, null)
        // Card height is taken from the default aspect ratio regardless of the xAxis and yAxis ratio
        // passed in, which default to 16 by 9.
        val cardHeight = layoutProvider.cellWidth(
            Dependencies.catalogProvider.getDefault().width,
            Dependencies.catalogProvider.getDefault().height
        )
        // The gap between rows comes from the tile sizer and is the same for every row.
        val rowSpacing = layoutProvider.sectionSpacing()

        // Rows are created with 0 as the first argument, and lastSection stays false unless a
        // caller passes it. buildSectionList never passes it, so none of its rows is marked last.
        return OneLineCard(
            0,
            lastSection,
            title,
            cardHeight,
            xAxis,
            yAxis,
            rowSpacing,
            section
        )
    }

    /**
     * Builds rows in a fixed order: one per VOD category in the map's iteration order, then
     * programmes, catch-ups and channels. Each of those last three merges every list in its map
     * into one row, keeping only SearchResultItem entries. Example: two VOD categories plus an
     * empty programmes map and non-empty catch-ups and channels give five rows built and four
     * returned.
     */
    private fun buildSectionList(data: SearchResultsUi): List<OneLineCard> {
        val sections = ArrayList<OneLineCard>()

        // Add sections for each category
        for ((category, items) in data.vods) {
            // Each VOD row takes the localized category title, which is empty for categories not
            // listed in sectionTitleForCategory.
            sections.add(buildSection(sectionTitleForCategory(category), items, getSectionItemPresenterSelector()))
        }

        // Add programmes section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_programmes),
                toProgrammeItems(data.programmes.values.flatten().filterIsInstance<SearchResultItem>()),
                getSectionItemPresenterSelector()
            )
        )

        // Add catch-up section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_catch_up),
                toProgrammeItems(data.catchups.values.flatten().filterIsInstance<SearchResultItem>()),
                getSectionItemPresenterSelector()
            )
        )

        // Add Channels section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_channels),
                toChannelItems(data.channels.values.flatten().filterIsInstance<SearchResultItem>(), previewType),
                getSectionItemPresenterSelector()
            )
        )

        // Remove empty sections
        sections.removeIf { it.adapter.isEmpty() }

        // An empty result is only logged; the empty list is still returned and passed to setItems.
        if (sections.isEmpty()) {
            Logger.d("javaClass #getAllSearchResultsByCategory: List is empty")
        }

        return sections
    }

    /**
     * Turns programme search hits into timed VOD models. Every item must carry a programme, since
     * the non-null assertion throws otherwise and, on the IO coroutine, aborts the whole row
     * build.
     */
    private fun toProgrammeItems(items: List<SearchResultItem>): List<VodUiModel> {
        val list = ArrayList<VodUiModel>()
        for (item in items) {
            val programme = mapProgramme(item.programme!!, true)
            // Images are built from the programme's 16:9 art and 3:4 image parsed as URIs. The
            // purchasable flag is the only paid value passed: payable and available are false, and
            // all prices are null.
            list.add(
                VodUiModel(
                    programme.id,
                    programme.itemType,
                    programme.data,
                    programme.since,
                    programme.till,
                    ImageUiModel(
                        Uri.parse(programme.imageArt16x9Uri),
                        Uri.parse(programme.image3x4Uri),
                        programme.title,
                        programme.logoUri,
                        programme.channelLogoUri
                    ),
                    createProductInfo(item.isPurchasable, false, false, null, null, null, null, null),
                    programme.name,
                    programme.title,
                    programme.description,
                    programme.metaData,
                    programme.rating,
                    null,
                    16,
                    9,
                    true,
                    programme.availability,
                    previewType
                )
            )
        }
        return list
    }

    /**
     * Turns channel search hits into channel models, and each item must carry a channel or the
     * assertion throws. The programme is optional: a non-null programme rating replaces the
     * channel's, and its 16:9 cover fills the last image slot. Without a programme, the channel
     * rating and an empty string are used.
     */
    private fun toChannelItems(items: List<SearchResultItem>, previewType: PreviewType): List<ChannelUiModel> {
        val list = ArrayList<ChannelUiModel>()
        for (item in items) {
            val channelModel = mapChannel(item.channel!!, true)
            item.programme
            list.add(
                ChannelUiModel(
                    channelModel.id,
                    channelModel.itemType,
                    channelModel.data,
                    channelModel.title,
                    channelModel.description,
                    channelModel.metaData,
                    item.programme?.rating ?: channelModel.rating,
                    ImageUiModel(
                        Uri.parse(channelModel.imageArt16x9Uri),
                        Uri.parse(channelModel.image3x4Uri),
                        channelModel.title,
                        channelModel.logoUri,
                        item.programme?.imageCover16x9Uri ?: ""
                    ),
                    createProductInfo(item.isPurchasable, false, false, null, null, null, null, null),
                    16,
                    9,
                    true,
                    null,
                    channelModel.tags.toLabels(),
                    channelModel.availability,
                    previewType
                )
            )
        }
        return list
    }

    // endregion

    // region Data Loading

    private fun observeUiStateChangesDir1(data: SearchResultsUi) {
        // Rows are built on an IO coroutine so mapping many hits does not block the UI; only
        // setItems is switched back to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val sectionList = buildSectionList(data)
            withContext(Dispatchers.Main) {
                setItems(sectionList)
            }
        }
        // Runs at once on the main thread, before the rows arrive, so the header is hidden while
        // full results are shown.
        headerLabel.setVisible(false)
    }

    private fun setTitle(description: String) {
        // Also makes the header visible again, undoing the hide applied when full results arrive.
        headerLabel.apply {
            text = description
            visibility = View.VISIBLE
        }
    }

    // endregion

    // region Adapter Chain

    override fun initSelectorBuilder() {
        // The base selector setup runs first, then a single presenter row is added for the catalog
        // item model class.
        super.initSelectorBuilder()

        // Card clicks go to the same handler as clickItem, but with no source or context. The
        // lifecycle is held through a WeakReference, so the presenter does not keep it reachable.
        selectorBuilder?.addRow(
            clazz = CatalogSectionType::class.java,
            presenter = ItemPresenter(
                CardModifier.create().withClickListener { _, model ->
                    previewDebounce?.clickItem(model, null, null)
                },
                MediaCardModifier.Default.loadImages().showWhenItemsPresent(),
                createEpisodeTextPresenter(),
                createItemMapper(),
                lifecycle = WeakReference(lifecycle),
            )
        )
    }

    // endregion

    // region Utility Functions

    private fun clearState() {
        clearItems()
    }

    /**
     * Arguments map positionally onto PaidProductInfo in the same order. Callers here pass only
     * the paid flag, so with support on, a purchasable item comes out paid but never payable or
     * available, and it has no prices.
     */
    private fun createProductInfo(
        paid: Boolean,
        payable: Boolean,
        available: Boolean,
        availableTill: Timestamp?,
        availabilityPeriodHours: Int?,
        price: Int?,
        discountedPrice: Int?,
        customData: Any?,
    ): PaidProductInfo {
        // Without paid content support every item gets the empty product info
        return if (!PaidContentSupport.isPaidContentSupported()) {
            PaidProductInfo.empty()
        } else {
            PaidProductInfo(
                paid,
                payable,
                available,
                availableTill,
                availabilityPeriodHours,
                price,
                discountedPrice,
                customData,
            )
        }
    }

    // endregion

    companion object
}
