/*
 * Builds the catalog on a product's details screen as a leanback section list. Trailer cards,
 * episode rows with season tabs and grid lists are mapped into row models here, and the base
 * fragment handles every other item type. The view model comes from Koin with the product id and
 * the auto-play flag. Its favourite-state LiveData is observed, and card clicks, focus changes and
 * tab selection are routed back into preview, delayed playback or row refills. Each setupPreview
 * call picks the item that feeds the preview and then uses up any pending scroll target. Rx
 * subscriptions go into one CompositeDisposable that is cleared with the view.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.Product
import app.card.oneline.CardState
import app.card.oneline.DefaultCardState
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import app.catalog.models.PreviewType
import config.CatalogSectionConst
import section.SectionViewType
import catalog.config.CatalogConfig
import catalog.section.CatalogSectionItem
import app.content.GridList
import app.content.SeasonEntry
import ui.details.cards.CatalogItemWithRank
import ui.details.cards.DetailCardSection
import ui.details.cards.EpisodesSection
import ui.details.cards.TrailerCardModel
import catalog.items.CatalogItemState
import catalog.items.EpisodesTabsRow
import catalog.items.VodCatalogItem
import util.dpToPx
import epg.presenter.EpgRowConfig
import pl.galverex.androidtv.catalog.epg.view.timeline.HalfHourTimelineAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.ui.gui.details.catalog.presenter.DetailsItemPresenter
import pl.draribex.mobile.tv.ui.gui.details.catalog.presenter.TabsRowPresenter
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.sections.CardSectionFragment
import pl.draribex.mobile.tv.ui.gui.sections.SectionDefaults
import pl.draribex.mobile.tv.ui.presenter.ConvertedVodItem
import pl.draribex.mobile.tv.ui.presenter.KeshetLiveCardPresenter
import pl.draribex.mobile.tv.ui.presenter.epg.EpgChannelPresenter
import epg.presenter.EpgProgramPresenter
import pl.draribex.mobile.tv.ui.preview.ShelfPreviewView
import pl.draribex.mobile.tv.utils.fragmentArgument
import pl.draribex.mobile.tv.utils.nullableFragmentArgument
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withFocusListener
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import pl.galverex.androidtv.catalog.sections.toItemUiModel
import pl.galverex.androidtv.catalog.sections.toItemUiModels
import app.cardview.VideoPreviewParams
import app.sections.SingleSectionRegistry
import resources.R
import spacing.ItemSpacing
import spacing.TabItemSpacing
import app.tabs.TabPresenter
import buttons.ButtonViewModel

/**
 * Catalog fragment powering the details screen.
 */
class DetailsCatalogFragment : CardSectionFragment() {

    /**
     * Kept in the fragment arguments through the delegate. It is passed to the view model and
     * compared with the previewed item's id to decide whether the saved preview start time still
     * applies.
     */
    var productId: Int by fragmentArgument()

    /**
     * Kept in the fragment arguments. Its startTime is the resume offset for ConvertedVodItem and
     * fallback previews. It is replaced with a zero start time once another item is previewed.
     */
    var videoPreviewParams: VideoPreviewParams? by nullableFragmentArgument()

    /**
     * Defaults to true. newInstance overwrites it, and it goes to the view model factory as the
     * fourth parameter.
     */
    private var isAutoPlayEnabled: Boolean = true

    /**
     * Collects the subscriptions from scrollToItem and season tab selection. clear() disposes them
     * but leaves the container usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built once, when the fragment is constructed, from the pair returned by getPreviewBounds,
     * with both values converted to Float. It supplies cell widths, available width and the view
     * type, and it is the first view model parameter.
     */
    override val sectionConfig: CatalogSectionConst =
        getPreviewBounds().let { CatalogGridLayout(it.first.toFloat(), it.second.toFloat()) }

    /**
     * Id of an item to scroll to. Null or 0 means no scroll, and setupPreview sets it back to null
     * after one attempt.
     */
    var pendingScrollPosition: Int? = null

    /**
     * The last ConvertedVodItem sent to the preview. setupPreview falls back to it when an item
     * matches none of its other branches.
     */
    private var lastPreviewPresenter: ConvertedVodItem? = null

    /**
     * Extends the base registry so that CatalogItemState rows use DetailsItemPresenter and
     * DetailCardSection rows use TabsRowPresenter. The details presenters share one listener: play
     * starts delayed playback, and onDetails toggles the favourite state through the view model.
     */
    override fun createSectionSelectorBuilder(): SingleSectionRegistry.SingleSectionBuilder {
        val actionListener = object : DetailsItemPresenter.ItemActionListener {
            override fun onPlay(context: Context, item: CatalogItemUiModel2) {
                startDelayedPlayback(context, item)
            }

            override fun onDetails(context: Context, item: CatalogItemUiModel2) {
                (getSectionPresenter() as? DetailsCatalogSections)?.switchStateFavorite()
            }
        }
        return super.createSectionSelectorBuilder()
            .addSection(
                clazz = CatalogItemState::class.java,
                presenter = DetailsItemPresenter(getIndicatorClickListener(), getIndicatorActionListener(), actionListener)
            )
            .addSection(
                clazz = CatalogItemState::class.java,
                presenter = DetailsItemPresenter(getIndicatorClickListener(), getIndicatorActionListener(), actionListener)
            )
            .addSection(clazz = DetailCardSection::class.java, presenter = TabsRowPresenter())
    }

    /**
     * Called only for items that isCustomItem accepts. Any other type throws
     * IllegalArgumentException, so both methods must list the same types.
     */
    override fun mapCustomItem(
        sectionId: Int,
        item: CatalogSectionItem,
        isLastSection: Boolean
    ): Any =
        when (item) {
            is EpisodesSection -> {
                // The first tab must be a SeasonEntry. An empty list throws
                // NoSuchElementException, and another type throws ClassCastException. The row
                // starts with only that season's episodes. With tab positions 1 and 2 and episode
                // ranks 1, 1, 2, the first row holds the two rank-1 episodes.
                val row = item.tabs.first() as SeasonEntry
                val rowEpisodes = item.episodesList.filterIsInstance<CatalogItemWithRank>()
                    .filter { it.rank == row.position }
                    .toItemUiModels(
                        sectionId,
                        item.selectedTab,
                        item.selectedItem,
                        createItemMapper(),
                        item.previewType,
                        item.title,
                    )
                // Renumbers sortOrder from 0 within the filtered row, so the two rank-1 episodes
                // above get 0 and 1 wherever they sat in the full list.
                rowEpisodes.forEachIndexed { index: Int, episode: CatalogItemUiModel2 ->
                    episode.sortOrder = index
                }
                val title: String = item.title.orEmpty()
                // The carousel cell width for the selected tab and item, plus 45dp converted to
                // pixels. It is handed to the row as rowCount.
                val episodesWidth =
                    sectionConfig.carouselCellWidth(item.selectedTab, item.selectedItem) + 45.dpToPx()
                val episodesAdapter = ArrayObjectAdapter(createCardPresenterSelector()).also {
                    it.setItems(rowEpisodes, null)
                }
                // Each season becomes a ButtonViewModel whose id is its index in the tab list. Its
                // data is a Pair of the season position and a 16x9 TRAILER model of the season.
                // The season tab listener casts data back to this Pair shape, so both must stay in
                // step.
                val tabsAdapter = ArrayObjectAdapter(createSeasonTabPresenterSelector()).also {
                    val items = item.tabs.filterIsInstance<SeasonEntry>()
                        .mapIndexed { i, season ->
                            ButtonViewModel(
                                id = i,
                                text = season.name,
                                data = season.position to season.season.toItemUiModel(
                                    sectionId,
                                    16,
                                    9,
                                    createItemMapper(),
                                    PreviewType.TRAILER
                                )
                            )
                        }
                    it.setItems(items, null)
                }
                // The unfiltered episode list is kept on the row, so a later tab selection can
                // filter it again by rank.
                val row2 = item.episodesList.filterIsInstance<CatalogItemWithRank>()
                val tabsHeight = R.dimen.details_grid_spacing
                val itemCardHeight = R.dimen.details_tab_item_margin
                // Two decorations with identical dimens are built, one for the episode items and
                // one for the tabs.
                val defaultSpacing = SpacingItemDecoration(
                    R.dimen.details_item_padding,
                    R.dimen.catalog_item_horizontal_gap,
                    R.dimen.details_item_margin
                )
                val spacingConfig = SpacingItemDecoration(
                    R.dimen.details_item_padding,
                    R.dimen.catalog_item_horizontal_gap,
                    R.dimen.details_item_margin
                )
                EpisodesTabsRow(
                    sectionId = sectionId,
                    singleLine = false,
                    title = title,
                    rowCount = episodesWidth,
                    adapter = episodesAdapter,
                    tabsAdapter = tabsAdapter,
                    episodesList = row2,
                    oneLineTabSectionUiConfig = TabItemSpacing(
                        bottomSpacing = itemCardHeight,
                        orientation = sectionConfig.getAvailableWidth(),
                        itemDecorator = defaultSpacing,
                        topSpacing = tabsHeight,
                        tabItemDecorator = spacingConfig
                    ),
                )
            }
            is TrailerCardModel -> {
                // The trailer card passes height before width, in that order, to toItemUiModel.
                // Empty trailer cards (no item) were dropped by the view model.
                val row = item.catalogItemModel!!.toItemUiModel(
                    sectionId,
                    item.height,
                    item.width,
                    createItemMapper(),
                    item.previewType,
                    item.subtitle,
                )
                // Wraps the trailer model with its id and favourite state. applyFavoriteToRow
                // later finds the last such CatalogItemState and updates it.
                CatalogItemState(sectionId, row.id, row, item.favouritesState)
            }
            is GridList -> item.createCatalogSection(
                sectionConfig,
                sectionId,
                isLastSection,
                createEpisodePresenterSelector(),
                createItemMapper(),
                createSpacingConfig(),
            )
            else -> throw IllegalArgumentException()
        }

    /**
     * Rows in the EPG use the program and channel presenters, with a half-hour timeline.
     */
    override fun createEpgConfig(): EpgRowConfig =
        EpgRowConfig.Builder()
            .setItemPresenter(EpgProgramPresenter())
            .setRowPresenter(EpgChannelPresenter())
            .setTimelineAdapter(HalfHourTimelineAdapter())
            .build()

    override fun getLayoutResId(): Int =
        R.dimen.catalog_item_horizontal_gap

    /**
     * Must match the branches of mapCustomItem, or the unmatched item type reaches its
     * IllegalArgumentException.
     */
    override fun isCustomItem(
        item: CatalogSectionItem,
    ): Boolean =
        item is TrailerCardModel || item is EpisodesSection || item is GridList

    /**
     * sectionType is not used. Koin receives the four parameters in this order, and
     * DetailsCatalogSections' definition must expect that order.
     */
    override fun createPresenter(
        sectionType: SectionViewType,
    ): CatalogSectionViewModel =
        getViewModel<DetailsCatalogSections> {
            parametersOf(sectionConfig, sectionConfig.viewType, productId, isAutoPlayEnabled)
        }

    /**
     * Keeps the URI and zeroes the start time. Does nothing when there are no params.
     */
    private fun resetVideoPreviewStartTime() {
        videoPreviewParams?.let {
            videoPreviewParams = VideoPreviewParams(it.uri, 0L)
        }
    }

    /**
     * Yields a ConvertedVodItem only for a PagedSection that has a first item. Otherwise it
     * returns null.
     */
    private fun toConvertedItem(
        section: Any,
    ): ConvertedVodItem? = (section as? PagedSection)?.firstItem?.let {
        ConvertedVodItem(it)
    }

    /**
     * Looks only at the last list element, and an empty list gives null. CardState and
     * DefaultCardState values give a ConvertedVodItem only if they are also a PagedSection. Any
     * other PagedSection returns its first item unwrapped.
     */
    override fun findLastSection(
        list: List<Any>,
    ): CatalogItemUiModel2? =
        list.lastOrNull()?.let { lastItem ->
            when (lastItem) {
                is CardState, is DefaultCardState -> {
                    toConvertedItem(lastItem)
                }
                else -> {
                    (lastItem as? PagedSection)?.firstItem
                }
            }
        }

    override fun getDefaultCardConfig(): MediaCardModifier = SectionDefaults.cardModifier()

    override fun getDefaultMediaConfig(): LayoutModifier = SectionDefaults.layoutModifier()

    /**
     * A click reports the model to the indicator click listener with false. A focus change
     * forwards hasFocus to the model's notifyListener with the indicator action listener.
     */
    override fun CardModifier.withCardListeners(): CardModifier =
        withClickListener { _, model ->
            getIndicatorClickListener()?.onItemSelected(model, false)
        }.withFocusListener { _, hasFocus, model ->
            model.notifyListener(hasFocus, model, getIndicatorActionListener())
        }

    override fun onDestroyView() {
        // Disposed before super tears down the view, so pending Rx results cannot reach a
        // destroyed grid.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Presenter for episode cards inside an EpisodesTabsRow. It gets the click and focus
     * listeners, image and label modifiers, the item mapper and setupPreviewWithDelay as a
     * callback. It holds the lifecycle only through a WeakReference.
     */
    private fun createCardPresenterSelector(): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(
                CatalogItemUiModel2::class.java,
                KeshetLiveCardPresenter(
                    CardModifier.withCardListeners(),
                    MediaCardModifier
                        .loadImages()
                        .showWhenItemsPresent()
                        .withTitleLabel()
                        .withCountLabel(),
                    getDefaultMediaConfig(),
                    createItemMapper(),
                    { setupPreviewWithDelay(it) },
                    WeakReference(lifecycle)
                )
            )
        }
    }

    /**
     * Spacing for GridList sections, built from the same dimens as the episode row decorations
     * plus the available width.
     */
    private fun createSpacingConfig(): ItemSpacing {
        val available = sectionConfig.getAvailableWidth()
        val spacing = SpacingItemDecoration(
            R.dimen.details_item_padding,
            R.dimen.catalog_item_horizontal_gap,
            R.dimen.details_item_margin
        )
        return ItemSpacing(
            titleStartMargin = R.dimen.details_item_margin,
            orientation = available,
            itemDecorator = spacing,
            topSpacing = R.dimen.details_grid_spacing,
        )
    }

    /**
     * Looks up the first DetailCardSection in the adapter and its adapter position, then fetches
     * that section on the io scheduler and handles it on the main thread. The grid selection and
     * listener run only when the fetched section is a DetailCardSection. The listener also needs a
     * season.
     */
    private fun scrollToItem(itemId: Int) {
        val items = getItemsAdapter()?.unmodifiableList<Any?>()
        val detailsSection = items?.filterIsInstance<DetailCardSection>()?.firstOrNull()
        val sectionId = detailsSection?.sectionId
        val seasonSectionPosition = items?.indexOf(detailsSection)
        // indexOf returns -1 when the section is absent, which is treated like a missing id.
        if (sectionId == null || seasonSectionPosition == null || seasonSectionPosition == -1) {
            return
        }
        findSection<Any>(sectionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ section ->
                val season = when (section) {
                    is EpisodesTabsRow -> section.episodesList.firstOrNull { it.id == itemId }?.rank
                    else -> null
                }
                if (section is DetailCardSection) {
                    getGridView()?.setSelectedPosition(seasonSectionPosition)
                    if (season != null) {
                        // Passes a Pair of season rank and item id, so the tab row can switch
                        // season and then select the episode.
                        section.selectionListener?.invoke(season to itemId)
                    }
                }
            }, {
                Logger.e(it)
            }).addTo(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view model and viewLifecycleOwner exist before observing.
        observeLiveData()
        // Any running video preview is stopped when the view is created.
        updatePreview()
    }

    /**
     * Both observers are bound to the view lifecycle and removed with the view.
     */
    private fun observeLiveData() {
        (getSectionPresenter() as? DetailsCatalogSections)?.getFavouriteStateLiveData()
            ?.observe(viewLifecycleOwner, Observer { state ->
                applyFavoriteToRow(state)
            })
        (getSectionPresenter() as? DetailsCatalogSections)?.getFavouriteSwitchTrigger()
            ?.observe(viewLifecycleOwner, Observer {
                // Each emission of the favourite switch trigger opens the login activity.
                MsisdnLoginActivity.open(requireActivity())
            })
    }

    /**
     * Targets the last CatalogItemState in the adapter. It sets the new state, then calls
     * onChanged on its detailsState. Nothing happens when no such row exists.
     */
    private fun applyFavoriteToRow(state: ProductDetailsViewModel.FavouriteState) {
        val detailsState =
            getItemsAdapter()?.unmodifiableList<Any>()?.filterIsInstance<CatalogItemState>()?.lastOrNull()
        detailsState?.let { it.favouritesState = state }
        detailsState?.detailsState?.onChanged()
    }

    private fun startDelayedPlayback(context: Context, item: CatalogItemUiModel2) {
        // Runs in the view lifecycle scope, so destroying the view within the 750 ms delay cancels
        // the launch.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(750)
            // Playback starts only if the fragment still has an activity and it is not finishing.
            // The product type is looked up from the item type's enum name.
            activity?.takeIf { !it.isFinishing }?.also {
                PlaybackActivity.start2(
                    context = context,
                    product = item.id,
                    type = Product.ProductType.fromName(item.type.name)
                )
            }
        }
    }

    private fun updatePreview() {
        (previewView as? ShelfPreviewView)
            ?.stopVideoPreview()
    }

    /**
     * Selector for GridList sections. Every CatalogItemUiModel2 is drawn by
     * AspectRatioCardPresenter with the default card config and the bare modifiers.
     */
    private fun createEpisodePresenterSelector(): PresenterSelector {
        // Not passed to the presenter below.
        val bindEpisodeCard: (ConstraintLayout, CatalogItemUiModel2) -> Unit = { view, model ->
            val onFocusChangeListener = view.onFocusChangeListener
            view.setOnFocusChangeListener { focusedView, hasFocus ->
                onFocusChangeListener.onFocusChange(focusedView, hasFocus)
                // The previously set focus listener runs first, then the model is wrapped in a
                // VodCatalogItem before notifying.
                model.notifyListener(hasFocus, VodCatalogItem(model), getIndicatorActionListener())
            }
            view.setOnClickListener {
                    // Reads the preview params at click time rather than when the card was bound.
                    val params = videoPreviewParams
                    clickItem(
                        model,
                        params,
                        null,
                        false,
                        null
                    )
            }
        }
        return ClassPresenterSelector().apply {
            addClassPresenter(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    CardModifier,
                    getDefaultCardConfig(),
                    LayoutModifier
                )
            )
        }
    }

    /**
     * Season tabs are drawn by TabPresenter. Selecting a tab refills that season's episode row,
     * and focusing one previews the season.
     */
    private fun createSeasonTabPresenterSelector(): PresenterSelector =
        ClassPresenterSelector().apply {
            addClassPresenter(
                ButtonViewModel::class.java, TabPresenter(object : TabPresenter.TabSelectionListener {
                    // Always returns true at once, and the refill finishes asynchronously.
                    // Choosing the rank-2 tab refills the row with rank-2 episodes renumbered from
                    // 0.
                    override fun canSelect(viewPagerItem: ButtonViewModel): Boolean {
                        // The cast relies on data being the Pair of position and season model
                        // built in mapCustomItem.
                        val (rank, item) = viewPagerItem.data as Pair<*, CatalogItemUiModel2>
                        findSection<EpisodesTabsRow>(item.sectionId)
                            .subscribeOn(Schedulers.io())
                            .map { section ->
                                Logger.d(section.episodesList.toString())
                                section.episodesList
                                    .filter { it.rank == rank }
                                    .toItemUiModels(
                                        item.sectionId,
                                        section.selectedItemIndex,
                                        section.selectedTabIndex,
                                        createItemMapper(),
                                        PreviewType.NONE,
                                        section.title,
                                    ).also { rowUiItems ->
                                        rowUiItems.forEachIndexed { i, rowItem ->
                                            rowItem.sortOrder = i
                                        }
                                    } to section
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ (rowUiItems, section) ->
                                Logger.d(rowUiItems.toString())
                                // Clears the row at once and sets the new items 200 ms later
                                // through the view. If the fragment has no view by then, only the
                                // clear happens.
                                section.adapter.clear()
                                view?.postDelayed({
                                    section.adapter.setItems(rowUiItems, null)
                                }, 200L)
                            }, {
                                Logger.e(it)
                            }).addTo(disposables)
                        return true
                    }

                    override fun onTabFocused(
                        viewPagerItem: ButtonViewModel,
                    ) {
                        // Starts the delayed preview with the season model from the tab's Pair.
                        this@DetailsCatalogFragment.runShowPreviewDelayThread(
                            true,
                            (viewPagerItem.data as Pair<*, CatalogItemUiModel2>).second
                        )
                    }

                    // Losing tab focus triggers nothing.
                    override fun onTabUnfocused(viewPagerItem: ButtonViewModel) {
                    }
                }, false, false)
            )
        }

    /**
     * The EPG tabs are turned off for this screen; the rest of the default config is kept.
     */
    override fun createCatalogConfig(): CatalogConfig =
        super.createCatalogConfig().let { config ->
            config.copy(epgConfig = config.epgConfig.copy(showTabs = false))
        }

    override fun getGuidelineOffset(): Int {
        // Converts the dimension resource to whole pixels for the guideline.
        return resources.getDimensionPixelSize(R.dimen.catalog_item_horizontal_gap)
    }

    override fun setupPreview(
        item: CatalogItemUiModel2?,
        showTrailer: Boolean,
        clearPreview: Boolean,
        videoStartTime: Long?,
    ) {
        // Read before the reset below, so a reset affects only later calls.
        val startTime = videoPreviewParams?.startTime ?: 0L
        if (item?.id == productId) {
        } else {
            // Any item other than the product itself, including a null item, zeroes the saved
            // start time.
            resetVideoPreviewStartTime()
        }
        // Branch order matters: wrapper types are checked before the episode and season type test.
        // Only ConvertedVodItem and the fallback use the saved start time. VodCatalogItem is
        // unwrapped, and neither it nor episodes or seasons get a trailer.
        if (item is ConvertedVodItem) {
            setPreviewItem(item)
            lastPreviewPresenter = item
            super.setupPreview(
                item,
                showTrailer,
                clearPreview,
                startTime,
            )
        } else if (item is VodCatalogItem) {
            setPreviewItem(item)
            super.setupPreview(
                item.item,
                false,
                clearPreview,
                videoStartTime,
            )
        } else if (item?.type == CatalogItemType.EPISODE || item?.type == CatalogItemType.SEASON) {
            setPreviewItem(item)
            super.setupPreview(
                item,
                false,
                clearPreview,
                videoStartTime,
            )
        } else if (lastPreviewPresenter != null) {
            // Falls back to the remembered item. When none exists, no preview call is made.
            setPreviewItem(lastPreviewPresenter!!.item)
            super.setupPreview(
                lastPreviewPresenter?.item,
                showTrailer,
                clearPreview,
                startTime,
            )
        }
        // Uses up the scroll target after one attempt, even when scrollToItem finds no details
        // section.
        if (pendingScrollPosition != null && pendingScrollPosition != 0) {
            scrollToItem(pendingScrollPosition!!)
            pendingScrollPosition = null
        }
    }

    companion object {

        /**
         * The simple class name, also returned by getTag.
         */
        val TAG: String = DetailsCatalogFragment::class.java.simpleName

        private const val SQUARE_RATIO = "1x1"

        /**
         * Exposed through wideRatio.
         */
        private const val WIDE_RATIO = "16x9"

        /**
         * Sets state before the fragment is attached. productId and params go through the argument
         * delegates, while the scroll target and auto-play flag are plain fields.
         */
        fun newInstance(
            productId: Int,
            pendingScrollPosition: Int?,
            params: VideoPreviewParams?,
            autoPlay: Boolean,
        ): DetailsCatalogFragment {
            return DetailsCatalogFragment().also {
                it.productId = productId
                it.pendingScrollPosition = pendingScrollPosition
                it.videoPreviewParams = params
                it.isAutoPlayEnabled = autoPlay
            }
        }

        fun getTag() = TAG

        val wideRatio: String get() = WIDE_RATIO
    }
}
