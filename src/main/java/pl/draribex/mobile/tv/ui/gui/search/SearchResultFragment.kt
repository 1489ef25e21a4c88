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
import androidx.leanback.widget.Presenter
import app.card.modifier.CardModifier
import cards.CardTextConfig
import app.card.modifier.MediaCardModifier
import clicks.CatalogSectionsClickHandler
import datetime.DateTime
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
import layouts.SectionType
import tiles.TileSizer
import logging.Logger
import app.catalog.models.CatalogItemType
import models.CatalogSectionType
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
import pl.galverex.androidtv.catalog.presenter.ItemPresenter
import pl.draribex.mobile.tv.utils.PaidContentSupport
import pl.draribex.mobile.tv.utils.isEmpty
import pl.draribex.mobile.tv.utils.localizedString
import pl.draribex.mobile.tv.utils.setVisible
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent
import pl.galverex.androidtv.catalog.sections.AbstractCatalogSectionFragment
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import pl.galverex.androidtv.catalog.sections.toCardSection
import pl.draribex.mobile.tv.ui.gui.sections.toTextSection
import app.catalog.model2.CardPreview
import app.catalog.model2.EmptyPreview
import app.preview.PreviewItem
import app.catalog.model2.TextPreview
import app.card.oneline.OneLineCard
import searchdata.SearchSectionData
import searchresults.SearchResultItem
import sizing.CardSizes
import textbinders.bindSubtitle
import textbinders.withSubtitle
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withTitle
import tracking.ClickSource
import uimodels.ChannelUiModel
import app.catalog.models.VodUiModel

class SearchResultFragment :
    AbstractCatalogSectionFragment<SearchSectionData>() {

    private lateinit var headerLabel: TextView
    private var previewDebounce: CatalogSectionsClickHandler? = null
    private val viewModel: SearchSection by sharedViewModel()
    private var compositeDisposable1 = CompositeDisposable()
    /**
     * Both offsets come from tileOffsets, which here returns zero for each, so the sizer gets 0f
     * and 0f.
     */
    override val layoutProvider: TileSizer = SearchTileSizer(tileOffsets().first, tileOffsets().second)
    private val previewType = PreviewType.NONE

    /**
     * Only VodUiModel items get a date text; every other type yields an empty string.
     */
    private fun getFormattedText(item: CatalogSectionType): String {
        return if (item is VodUiModel) {
            item.startDate.formatDayAndTime()
        } else {
            ""
        }
    }

    private fun createEpisodeTextPresenter(): CardTextConfig {
        return CardTextConfig.DEFAULT.withTitle().withSubtitle().bindSubtitle { view, model ->
            if (model.hasDate) {
                view.text = getFormattedText(model)
            }
            view.setLines(1)
        }
    }

    private fun sectionTitleForCategory(category: SearchContentType): String {
        return when (category) {
            SearchContentType.SERIES -> I18nManager.getString(R.string.search_section_series)
            SearchContentType.EPISODE -> I18nManager.getString(R.string.search_section_episodes)
            SearchContentType.MOVIE -> I18nManager.getString(R.string.search_section_movies)
            SearchContentType.CATCH_UP -> I18nManager.getString(R.string.search_section_catch_up)
            SearchContentType.LIVE -> I18nManager.getString(R.string.search_section_live)
            SearchContentType.PPV -> I18nManager.getString(R.string.search_section_ppv)
            // Channels use the PPV section title string.
            SearchContentType.CHANNELS -> I18nManager.getString(R.string.search_section_ppv)
            SearchContentType.SPORT -> I18nManager.getString(R.string.search_section_sport)
            else -> ""
        }
    }

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.item_search_results, container, false)
        setupUI(view)
        return view
    }

    /**
     * setupUI runs here a second time, on the view already created, so headerLabel and the query
     * are rebound after layout; observers and the click handler are set up only from this point
     * on.
     */
    override fun onLayoutReady() {
        val rootView = requireView()
        setupUI(rootView)
        setupObservers()
        initializeDebounce()
    }

    private fun initializeDebounce() {
        // Clicks before onLayoutReady are ignored because previewDebounce is null until this runs.
        previewDebounce = ClickHandlerFactory().create(requireContext(), ::destroyPreview)
    }

    override fun onDestroyView() {
        // Observers are registered on viewLifecycleOwner but removed here for this fragment as
        // owner.
        viewModel.navigationEventTrigger.removeObservers(this)
        viewModel.showResultsForImmediateUiUpdate.removeObservers(this)
        clearState()
        super.onDestroyView()
    }

    override fun getSectionViewModel(sectionType: SectionType): CatalogSectionViewModel {
        return viewModel
    }

    override fun onItemClick(
        item: CatalogSectionType,
        source: ClickSource?,
        itemContext: ItemContext?,
        withTransition: Boolean,
        launcher: ActivityResultLauncher<Intent>?,
    ) {
        // All item clicks go through the debounce handler; source and itemContext are passed on,
        // while transition and launcher are not used.
        previewDebounce?.handleClick(item, source, itemContext)
    }

    override fun tileOffsets(): Pair<Float, Float> {
        return 0f to 0f
    }

    // endregion

    // region ViewModel Setup

    private fun setupObservers() {
        viewModel.showResultsForImmediateUiUpdate.observe(viewLifecycleOwner) {
            observeUiStateChangesDir1(it)
        }
        viewModel.navigationEventTrigger.observe(viewLifecycleOwner) { navigationEvent ->
            when (navigationEvent) {
                is SearchSection.SearchEvent.TooShortEvent -> refreshSectionIndex(
                    navigationEvent.prevIndex
                )

                is SearchSection.SearchEvent.ResultsLoadedEvent -> {
                    // An empty preview resets the header to the default title and clears items
                    // instead of loading results.
                    if (navigationEvent.searchParams is EmptyPreview) {
                        showDefaultTitleOf()
                    } else {
                        loadSearchResultsOf(navigationEvent.searchParams)
                    }
                }
            }
        }
    }

    // endregion

    // region UI Setup

    private fun setupUI(rootView: View) {
        Logger.i("setupUI in SearchResultFragment")
        headerLabel = rootView.findViewById(R.id.headerLabel)
        applySearchQuery(viewModel.query)
    }

    private fun showDefaultTitleOf() {
        clearItems()
        setTitle(localizedString(R.string.search_category_movies))
    }

    // endregion

    // region Search Logic

    private fun loadSearchResultsOf(searchParams: PreviewItem) {
        // Clearing first drops any earlier subscription still mapping, so only the latest search
        // params can set the title.
        compositeDisposable1.clear()
        compositeDisposable1.add(
            Single.just(searchParams).subscribeOn(Schedulers.io())
                .map { item ->
                    if (item is CardPreview) {
                        mapCardPreview(item).toCardSection(
                            layoutProvider,
                            0,
                            true,
                            createDefaultPresenter(),
                            getDisplayTitle()
                        )
                    } else if (item is TextPreview) {
                        mapTextPreview(item).toTextSection(
                            layoutProvider,
                            1,
                            true,
                            createDefaultPresenter(),
                            getDisplayTitle()
                        )
                    } else
                        mapCardPreview(
                            CardPreview(
                                item.contentType,
                                item.id,
                                item.url,
                                item.deeplink,
                                item.whiteList,
                                item.blacklist
                            )
                        ).toCardSection(
                            layoutProvider,
                            0,
                            true,
                            createDefaultPresenter(),
                            getDisplayTitle()
                        )
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The mapped section itself is not used here; success only switches the header
                    // to the found-content title. Errors are logged and leave the header
                    // unchanged.
                    setTitle(localizedString(R.string.search_found_content))
                }, Logger::e)
        )
    }

    /**
     * prevIndex is not used; a too-short query only clears the shown items.
     */
    private fun refreshSectionIndex(prevIndex: Int) {
        clearItems()
    }

    // endregion

    // region Card Builders

    private fun buildSection(
        title: String,
        data: List<*>,
        presenter: Presenter,
        xAxis: Int = 16,
        yAxis: Int = 9,
        lastSection: Boolean = false,
    ): OneLineCard {
        val section = ArrayObjectAdapter(presenter)
        // Passing null as the diff callback makes the adapter replace its contents without item
        // diffing.
        section.setItems(data, null)
        // Card height is taken from the SECTION size pair regardless of the xAxis and yAxis ratio
        // passed in, which default to 16 by 9.
        val cardHeight = layoutProvider.cardHeight(
            CardSizes.sizeFor(CatalogItemType.SECTION).first,
            CardSizes.sizeFor(CatalogItemType.SECTION).second
        )
        val rowSpacing = layoutProvider.rowSpacing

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

    private fun buildSectionList(data: SearchResultsUi): List<OneLineCard> {
        val sections = ArrayList<OneLineCard>()

        // Add sections for each category
        for ((category, items) in data.categories) {
            sections.add(buildSection(sectionTitleForCategory(category), items, createDefaultPresenter()))
        }

        // Add programmes section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_programmes),
                toProgrammeItems(data.programmes.values.flatten()),
                createDefaultPresenter()
            )
        )

        // Add catch-up section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_catch_up),
                toProgrammeItems(data.catchUp.values.flatten()),
                createDefaultPresenter()
            )
        )

        // Add Channels section
        sections.add(
            buildSection(
                I18nManager.getString(R.string.search_section_channels),
                toChannelItems(data.channels.values.flatten(), previewType),
                createDefaultPresenter()
            )
        )

        // Remove empty sections
        sections.removeIf { it.data.isEmpty() }

        if (sections.isEmpty()) {
            Logger.d("javaClass #getAllSearchResultsByCategory: List is empty")
        }

        return sections
    }

    private fun toProgrammeItems(items: List<SearchResultItem>): List<VodUiModel> {
        val list = ArrayList<VodUiModel>()
        for (item in items) {
            // Every item passed here must carry a programme; a null programme throws here and,
            // because this runs inside the IO coroutine, ends that whole section build.
            val programme = mapProgramme(item.programme!!, true)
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
                        item.title,
                        programme.logoUri,
                        programme.channelLogoUri
                    ),
                    createProductInfo(item.paid, false, false, null, null, null, null, null),
                    programme.name,
                    programme.title,
                    programme.description,
                    programme.badge,
                    programme.progress,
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

    private fun toChannelItems(items: List<SearchResultItem>, previewType: PreviewType): List<ChannelUiModel> {
        val list = ArrayList<ChannelUiModel>()
        for (item in items) {
            // Every item passed here must carry a channel; a null channel throws and aborts the
            // section list being built.
            val channelModel = mapChannel(item.channel!!, true)
            item.programme
            list.add(
                ChannelUiModel(
                    channelModel.id,
                    channelModel.itemType,
                    channelModel.data,
                    channelModel.title,
                    channelModel.description,
                    channelModel.badge,
                    item.programme?.rating ?: channelModel.rating,
                    ImageUiModel(
                        Uri.parse(channelModel.imageArt16x9Uri),
                        Uri.parse(channelModel.image3x4Uri),
                        item.title,
                        channelModel.logoUri,
                        item.programme?.imageUrl ?: ""
                    ),
                    createProductInfo(item.paid, item.payable, false, null, null, null, null, null),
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
        // Builds the section list off the main thread and hands it to setSectionList only on Main.
        // The scope is not tied to the view lifecycle, so a result can arrive after onDestroyView;
        // headerLabel is hidden right away, before the build finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val sectionList = buildSectionList(data)
            withContext(Dispatchers.Main) {
                setSectionList(sectionList)
            }
        }
        headerLabel.setVisible(false)
    }

    private fun setTitle(description: String) {
        headerLabel.apply {
            text = description
            visibility = View.VISIBLE
        }
    }

    // endregion

    // region Adapter Chain

    override fun createAdapterChain() {
        super.createAdapterChain()

        // Registers a presenter for all CatalogSectionType items whose card click also goes
        // through the debounce handler, with no click source or context.
        sectionsBuilder?.register(
            itemClass = CatalogSectionType::class.java,
            presenter = ItemPresenter(
                CardModifier.standard().withClickListener { _, model ->
                    previewDebounce?.handleClick(model, null, null)
                },
                MediaCardModifier.DEFAULT.loadImages().showWhenItemsPresent(),
                createEpisodeTextPresenter(),
                getDisplayTitle(),
                lifecycle = WeakReference(lifecycle),
            )
        )
    }

    // endregion

    // region Utility Functions

    private fun clearState() {
        clearItems()
    }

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
        return if (!PaidContentSupport.isEnabled()) {
            // When paid content is disabled, every argument is ignored and the empty product info
            // is returned.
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
